/*
 * Uploads stored log rows to a log endpoint. syncLogs reads every row from the log database,
 * clears the table, and passes the rows to getLogRequestBuilder. That method parses each stored
 * JSON string through getArrayRequestBody and wraps the result in a POST request with headers
 * taken from ConfigProvider.logConfig. HttpRequestFactory sends the request with an empty response
 * handler.
 */
package `in`.redbus.networkmodule.mrilogging.network

import android.database.sqlite.SQLiteBlobTooBigException
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.config.ConfigProvider
import `in`.redbus.networkmodule.mrilogging.database.entity.LogEntity
import `in`.redbus.tintin.loginspector.storage.LogDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * This class represents a network activity for log api.
 */

class LogsNetworkUtil {


    /**
     * Each logJson is parsed by Gson into a JsonObject in list order; a null list yields an empty
     * list.
     */
    suspend fun getArrayRequestBody(logs: List<LogEntity>?): ArrayList<JsonObject> {
        val list: ArrayList<JsonObject> = ArrayList()
        logs?.forEach {
            val JSONObject: JsonObject = Gson().fromJson(it.logJson, JsonObject::class.java)
            list.add(JSONObject)
        }
        return list
    }

    /**
     * Does the same conversion into an org.json JSONArray; the JSONObject constructor throws
     * JSONException for text that is not a JSON object.
     */
    suspend fun getRequestBody(logs: List<LogEntity>?): JSONArray {
        val jsonArray = JSONArray()
        logs?.forEach {
            jsonArray.put(JSONObject(it.logJson))
        }
        return jsonArray
    }

    suspend fun getLogRequestBuilder(logs: List<LogEntity>?): RequestPOJO<Any>? {
        val arrayRequestBody = getArrayRequestBody(logs)
        // Header values are read from ConfigProvider.logConfig each time a request is built.
        var map = HashMap<String, Any?>()
        map["logApi"] = true
        map["Ga-clientid"] = ConfigProvider.logConfig.gaClientId
        map["Ga-sessionId"] = ConfigProvider.logConfig.gaSessionId
        map["MriSessionId"] = ConfigProvider.logConfig.mriSessionId
        map["EventSource"] = ConfigProvider.logConfig.eventSource
        map["appversion"] = ConfigProvider.logConfig.appversion
        map["AppVersionCode"] = ConfigProvider.logConfig.appVersionCode
        map["MriSessionId"] = ConfigProvider.logConfig.mriSessionId
        map["OSVersion"] = ConfigProvider.logConfig.osVersion
        map["Country"] = ConfigProvider.logConfig.country
        map["SelectedCurrency"] = ConfigProvider.logConfig.selectedCurrency
        map["Language"] = ConfigProvider.logConfig.language
        map["Ga-clientid"] = ConfigProvider.logConfig.gaClientId
        map["BU"] = ConfigProvider.logConfig.businessUnit
        ConfigProvider.d("MRI_LOGS","MRI_LOGS_API"+" -> "+"HEADER"+" -> "+map+"" )
        val requestPOJO = RequestPOJO.Builder<Any>(
            HTTPRequestMethod.POST,
            ConfigProvider.logConfig.logEndPoint
        ).addResponseTypeInstance(Any::class.java).addRequestBody(arrayRequestBody).addHeaders(
            map
        ).setNetworkClientProperty(
            NetworkClientPropertyBuilder("MRI-REQUEST", null)
        ).build()

        return requestPOJO as? RequestPOJO<Any>
    }

    suspend fun syncLogs() {
        // Without an application context from NetworkManagerImpl, nothing is read or sent.
        val application =
            (NetworkManagerImpl.getInstance() as? NetworkManagerImpl)?.provideApplicationContext()
                ?: return
        try {
            val logs = LogDatabase(application).LogDao().getAll()
            logs.size
            // An empty table ends the sync without a request.
            if(logs.isEmpty()){
                return
            }
            // The table is emptied before the request is issued; the rows still travel in the
            // in-memory logs list.
            LogDatabase(application).LogDao().deleteAll()
            HttpRequestFactory.request(
                getLogRequestBuilder(logs),
                // the response of the log upload is ignored
                { }
            )
        } catch (e: SQLiteBlobTooBigException) {
            // A row too large for the cursor window makes getAll throw SQLiteBlobTooBigException;
            // clearing the whole table lets later syncs read again.
            LogDatabase(application).LogDao().deleteAll()
        }
    }

}
