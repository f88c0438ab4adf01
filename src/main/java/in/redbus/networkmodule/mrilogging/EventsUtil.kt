/*
 * Uploads the UX event rows saved in the local log database as one POST request. syncEvents reads
 * every stored row, clears the table, and passes the rows to getLogRequestBuilder.
 * getLogRequestBuilder uses getArrayRequestBody to parse each row's JSON text back into a Gson
 * JsonObject, keeping row order. It then wraps the list as [{"Type":"UX Events","Payload":[...]}]
 * and adds headers taken from ConfigProvider.logConfig before HttpRequestFactory sends it. The
 * request callback is empty, so the response is not inspected.
 */
package `in`.redbus.networkmodule.mrilogging

import android.database.sqlite.SQLiteBlobTooBigException
import android.os.Build

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.JsonObject

import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.config.ConfigProvider
import `in`.redbus.networkmodule.mrilogging.database.entity.UxEventsEntity
import `in`.redbus.tintin.loginspector.storage.LogDatabase

class EventsUtil {

    suspend fun getArrayRequestBody(logs: List<UxEventsEntity>): ArrayList<JsonObject> {
        val requests: ArrayList<JsonObject> = arrayListOf()

        logs.forEach {
            // A row whose text is not valid JSON makes Gson throw here, and nothing in this class
            // catches that exception.
            val object_ = Gson().fromJson(it.eventsJson,JsonObject::class.java)
            requests.add(object_)
        }
        return requests
    }

    suspend fun getLogRequestBuilder(logs: List<UxEventsEntity>): RequestPOJO<Any>? {
        val networkClientProperty = NetworkClientPropertyBuilder("MRI-REQUEST", null)

        val arrayRequestBody = getArrayRequestBody(logs)

        val headers = hashMapOf<String,Any?>()
        // Every header value is read from logConfig at the moment the request is built, so config
        // changes show up on the next sync.
        headers["logApi"] = true
        headers["MriSessionId"] = ConfigProvider.logConfig.mriSessionId
        headers["EventSource"] = ConfigProvider.logConfig.eventSource
        headers["appversion"] = ConfigProvider.logConfig.appversion
        headers["AppVersionCode"] =  ConfigProvider.logConfig.appVersionCode
        headers["MriSessionId"] =  ConfigProvider.logConfig.mriSessionId
        headers["OSVersion"] = ConfigProvider.logConfig.osVersion
        headers["Country"] = ConfigProvider.logConfig.country
        headers["SelectedCurrency"] = ConfigProvider.logConfig.selectedCurrency
        headers["Language"] = ConfigProvider.logConfig.language
        headers["BU"] = ConfigProvider.logConfig.businessUnit


        val payload = hashMapOf<String,Any?>()
        payload["Type"] = "UX Events"
        payload["Payload"] = arrayRequestBody

        // The body is a list holding a single payload map, so all rows from one sync go into one
        // element.
        val listOfRequest = arrayListOf<Any?>()
        listOfRequest.add(payload)
        ConfigProvider.d("MRI_LOGS","MRI_LOGS_UX -> HEADER -> $headers")

        return RequestPOJO.Builder<Any>(HTTPRequestMethod.POST, ConfigProvider.logConfig.logEndPoint)
            .addResponseTypeInstance(Any::class.java)
            .addRequestBody(listOfRequest)
            .addHeaders(headers)
            .setNetworkClientProperty(networkClientProperty)
            .build() as? RequestPOJO<Any>
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    suspend fun syncEvents() {
        val context = NetworkManagerImpl.getInstance().provideApplicationContext()
        context?.let {
            try {
                val localEvents = LogDatabase(context).EventsLogDao().getAll()
                // An empty table ends the sync before any delete or network call.
                if(localEvents.isEmpty()) return
                // The rows are cleared right after being read and before the request is built and
                // sent.
                LogDatabase(context).EventsLogDao().deleteAll()
                val request = getLogRequestBuilder(localEvents)
                HttpRequestFactory.request(request) { }
            }catch (er: SQLiteBlobTooBigException){
                LogDatabase(context).EventsLogDao().deleteAll()
            }
        }
    }
}
