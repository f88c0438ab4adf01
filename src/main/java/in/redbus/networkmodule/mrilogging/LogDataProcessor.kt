/*
 * Turns an OkHttp request/response pair into a JSON log record and stores it in the local
 * LogDatabase. processLogs is the entry point. For requests not flagged by a true logApi header,
 * it launches a GlobalScope coroutine that saves the record through parseNetworkLog and then calls
 * processErrorLog. processErrorLog triggers LogsNetworkUtil().syncLogs() for missing or
 * non-200–399 responses. Records come from buildLogPayload through processLog, which retries
 * without headers and bodies when the full record reaches 2 MB.
 */
package `in`.redbus.networkmodule.mrilogging

import android.util.Log
import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.config.ConfigProvider
import `in`.redbus.networkmodule.mrilogging.database.entity.LogEntity
import `in`.redbus.networkmodule.mrilogging.network.LogsNetworkUtil
import `in`.redbus.tintin.loginspector.storage.LogDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException

internal object LogDataProcessor {

    suspend fun parseNetworkLog(
        requestOriginal: Request?,
        response: Response?,
        responseBody: String?,
    ) {
        // json is null when even the trimmed payload reaches 2 MB, and then nothing is saved.
        val json = processLog(requestOriginal, response, responseBody)
        ConfigProvider.d("MRI_LOGS", "MRI_LOGS_API -> $requestOriginal")
        val networkProvider = NetworkManagerImpl.getInstance()
        // The record is dropped silently unless the manager instance is a NetworkManagerImpl that
        // supplies a non-null application context.
        if (networkProvider is NetworkManagerImpl) {
            val application = networkProvider.provideApplicationContext()
            if (application != null && json != null) {
                val logEntity = LogEntity(json.toString())

                // Each row holds the whole payload as JSON text inside a LogEntity.
                val db = LogDatabase.invoke(application)
                db.LogDao().insertAll(logEntity)
                Log.i("MRI","MRI LogDataProcessor parseNetworkLog Log saved")
            }

        }
    }

    /**
     * Passes a null response and body, so isSuccessResponse is false: the record gets a Response
     * section of nulls and processErrorLog starts a sync.
     */
    fun parseNetworkLog(
        request: Request?
    ) {
        processLogs(request, null, null)
    }

    /**
     * Builds {"Payload": {...}} from the session id, the event source, each dynamicLogConfigs
     * entry, a Request object and, unless returned early, a Response object. A dynamic entry with
     * the same key overwrites an earlier value. trimObject true leaves out the request headers,
     * request body and response body.
     */
    private fun buildLogPayload(
        requestOriginal: Request?,
        response: Response?,
        responseBody: String?,
        trimObject: Boolean,
    ): JSONObject {
        val rootJson = JSONObject()
        val json = JSONObject()
        val config = ConfigProvider
        json.put("MriSessionId", config.logConfig.mriSessionId)
        json.put("EventSource", config.logConfig.eventSource)
        config.logConfig.dynamicLogConfigs.forEach { entry ->
            json.put(entry.key, entry.value)
        }
        var object1 = JSONObject()
        try {
            val tookMs = response?.sentRequestAtMillis
            val tookEnd = response?.receivedResponseAtMillis ?: System.currentTimeMillis()
            // The size is the body's byte count plus the length of the header text, and any
            // exception while reading gives -1.
            val respSize = try {
                (response?.body?.bytes()?.size?.toLong() ?: 0L) +
                        (response?.headers?.toString()?.length?.toLong() ?: 0L)
            } catch (e: Exception) {
                e.printStackTrace();
                -1L
            }
            // For example, sent at 1000 and received at 1250 gives 250, and a null response gives
            // 0 - 0 = 0.
            val responseInMillis = (response?.receivedResponseAtMillis ?: 0) - (response?.sentRequestAtMillis ?: 0)
            // This is -1 when there is no request or no body.
            val requestreqSize: Long = requestOriginal?.body?.contentLength() ?: -1
            // Writes the request body into an in-memory okio Buffer to read it as UTF-8. An
            // IOException stores the fixed text instead, and a missing body yields an empty
            // string.
            val requestBody: String = try {
                val buffer = Buffer()
                requestOriginal?.body?.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                "did not work"
            }
            val payload = if (requestBody.isNullOrEmpty()) "" else requestBody

            object1.put("url", requestOriginal?.url.toString())
            object1.put("requestMethod", requestOriginal?.method)
            if (!trimObject) {
                val jsonObject = JSONObject()
                val headerSet = requestOriginal?.headers?.names() ?: emptySet()
                // There is one JSON key per header name, so repeated headers collapse to a single
                // value.
                for (temp in headerSet.iterator()) {
                    jsonObject.put(temp, requestOriginal?.header(temp))
                }

                object1.put("requestHeader", jsonObject)
                object1.put("requestBody", payload)
            }
            object1.put("isSecure", requestOriginal?.isHttps)
            object1.put("requestSize", requestreqSize)
            object1.put("statusCode", response?.code)
            object1.put("requestTime", tookMs)
            object1.put("responseTime", tookEnd)
            object1.put("responseInMillis", responseInMillis)
            object1.put("responseSize", respSize)

        } catch (e: Exception) {
            // If an exception occurs, the fields already put into object1 are kept.
            e.localizedMessage
        }

            object1.toString()
            json.put("Request", object1)

            // A 200–399 status with logLevel other than 2 gives a record without a Response
            // section. Failures, null responses and logLevel 2 include it.
            if(LoggerUtil.isSuccessResponse(response) && ConfigProvider.logConfig.logLevel != 2){
                rootJson.put("Payload",json)
                return rootJson
            }

        val resData = JSONObject()
        try {
            // TLS details come from the network response's handshake, so they are null when there
            // is no network response or no TLS handshake.
            val tlsVersion = response?.networkResponse?.handshake?.tlsVersion?.toString()
            val cipherSuite = response?.networkResponse?.handshake?.cipherSuite?.toString()
                if (!trimObject) {
                    resData.put("responseBody", responseBody)
                }
                resData.put("protocol", response?.protocol.toString())
                resData.put("responseMessage", response?.message)
                resData.put("isSuccess", response?.isSuccessful)
                resData.put("tlsVersion", tlsVersion)
                resData.put("ciplerSuite", cipherSuite)
        } catch (e: Exception) {
        }
        json.put("Response", resData)
        rootJson.put("Payload",json)
        return rootJson
    }

    /**
     * Integer division floors the result, so 3,000,000 bytes gives 2929 KB and then 2 MB. Anything
     * under 2,097,152 bytes gives 0 or 1. A null logJson serialises as "null" and gives 0.
     */
    fun getObjectSizeInMB(logJson: JSONObject?): Int {
        return logJson.toString().toByteArray().size.div(1024).div(1024)
    }

    fun getTrimmedJson(requestOriginal: Request?, response: Response?, responseBody: String?): JSONObject? {
        val json = buildLogPayload(requestOriginal, response, responseBody, true)
        // The trimmed payload can still fail the size check, and then the caller gets null.
        return if (!isValidLogJson(json)) {
            null
        } else {
            json
        }
    }

    fun isValidLogJson(logJson: JSONObject?): Boolean {
        return isValidResponseLength(logJson)
    }

    /**
     * A payload is valid when it has fewer than 2,097,152 UTF-8 bytes, since the floored megabyte
     * count must be 0 or 1.
     */
    fun isValidResponseLength(logJson: JSONObject?): Boolean {
        val sizeInMB = getObjectSizeInMB(logJson)
        return sizeInMB < 2
    }

    suspend fun processErrorLog(
        response: Response?,
    ) {
        // A null response also counts as not successful, so it triggers the sync too.
        if (!LoggerUtil.isSuccessResponse(response))
        LogsNetworkUtil().syncLogs()
    }

    // Falls back to a payload without headers and bodies when the full one is 2 MB or larger.
    fun processLog(
        requestOriginal: Request?,
        response: Response?,
        responseBody: String?,
    ): JSONObject? {
        val json = buildLogPayload(requestOriginal, response, responseBody, false)
        return if (isValidLogJson(json)) {
            json
        } else {
            getTrimmedJson(requestOriginal, response, responseBody)
        }
    }
     fun processLogs(
        request: Request?,
        response: Response?,
        bodyString: String?
    ) {
        // Requests whose logApi header parses as true produce no log record and no sync.
        if (!LoggerUtil.isLogApi(request)) {
            GlobalScope.launch {
                // runBlocking makes the database save finish before processErrorLog starts the
                // sync, so a failing request's own record is already stored when syncing begins.
                runBlocking {
                    parseNetworkLog(request, response, bodyString)
                }
                processErrorLog(response)
            }
        }
    }

}
