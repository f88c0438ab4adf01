/*
 * Sends key/message log entries as JSON POST requests, after initializeKibanaLogger has copied the
 * enable flag, device id and app version from a TrackingPushBuilder into TrackingGlobalValue.
 * pushLogToKibana builds the body from the caller's key and message plus the shared device, trip
 * and app-version values. It wraps the body in a POST request typed to KibanaLogResponse and hands
 * it to HttpRequestFactory with checkKibanaResponse as the response handler.
 */
package com.lorralin.tracking.provider

import com.lorralin.tracking.builder.TrackingPushBuilder
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.RequestPOJO
import org.json.JSONObject

object KibanaLogger {

    // The response status is only checked; the result is not acted upon.
    private fun checkKibanaResponse(baseDTO: BaseDTO<*>?){
        val status = (baseDTO?.response as KibanaLogResponse?)?.status
        status.equals("SUCCESS", ignoreCase = true)
    }


    /**
     * A shared value that is absent is sent as the text "null", because toString on a null String?
     * returns that.
     */
    private fun createJsonRequestBody(logKey:String, logMessage:String):JSONObject{
        return JSONObject()
            .put("logKey", logKey)
            .put("logMessage", logMessage)
            .put("DeviceId", TrackingGlobalValue.deviceId.toString())
            .put("TripId", TrackingGlobalValue.tripID.toString())
            .put("AppVersion", TrackingGlobalValue.appVersion.toString())
    }

    private fun postReqBuilder(
        url: String,
        jsonObject: JSONObject
    ):RequestPOJO<KibanaLogResponse>{
        return RequestPOJO.Builder<KibanaLogResponse>(HTTPRequestMethod.POST, url)
            .addResponseTypeInstance(KibanaLogResponse::class.java)
            .addRequestBody(jsonObject)
            .build()
    }


    fun initializeKibanaLogger(trackingPushConfig: TrackingPushBuilder){
        TrackingGlobalValue.loggerStatus = trackingPushConfig.enableLogs
        TrackingGlobalValue.deviceId = trackingPushConfig.deviceId
        TrackingGlobalValue.appVersion = trackingPushConfig.appVersion
    }

    //call this method whenever someone wants to push logs on Kibana
    fun pushLogToKibana(logKey :String, logMessage :String){

        // A null or false loggerStatus skips the request entirely, so nothing is sent until
        // initializeKibanaLogger turns it on.
        if(TrackingGlobalValue.loggerStatus == true){
            val requestBody = createJsonRequestBody(logKey, logMessage)
            val kibanaUrl = "https://logs.example/v1/LOG_ENDPOINT_ID"
            val postPOJO = postReqBuilder(kibanaUrl, requestBody)
            HttpRequestFactory.request(postPOJO,::checkKibanaResponse)
        }

    }

}
