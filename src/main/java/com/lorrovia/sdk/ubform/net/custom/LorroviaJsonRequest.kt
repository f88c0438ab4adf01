/*
 * Adapts a Volley request so that it delivers a JSON object together with the response headers.
 * parseNetworkResponse builds a LorroviaJsonResponse or a ParseError from the raw bytes.
 * deliverResponse then routes a success through the overridable dispatchResponse to the listener.
 * onFinish sets the listener to null, so nothing is delivered after the request ends.
 */
package com.lorrovia.sdk.ubform.net.custom

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A Json Object specific Request class for Volley.
 * Will return a response with a JSONObject or log an error if not possible.
 * Listener gets released after finishing request.
 */
internal open class LorroviaJsonRequest(method: Int, url: String, listener: Listener<LorroviaJsonResponse>?, errorListener: ErrorListener) : Request<LorroviaJsonResponse>(method, url, errorListener) {
    /**
     * Only this class can change it, which lets onFinish release it.
     */
    var listener: Listener<LorroviaJsonResponse>? = listener
        private set

    public override fun deliverResponse(response: LorroviaJsonResponse) {
        dispatchResponse(response)
    }

    override fun onFinish() {
        super.onFinish()
        listener = null
    }

    /**
     * Subclasses can override this to change delivery, and deliverResponse always goes through it.
     */
    protected open fun dispatchResponse(response: LorroviaJsonResponse){
        listener?.onResponse(response)
    }

    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaJsonResponse> {
        return try {
            val dataString = String(networkResponse.data)
            // An empty body yields {}. A body like [1,2] is not an object, so it throws and lands
            // in the catch below.
            val json = if (dataString.isNotEmpty()) JSONObject(dataString) else JSONObject()
            Response.success(LorroviaJsonResponse(networkResponse.headers, json), HttpHeaderParser.parseCacheHeaders(networkResponse))
        } catch (e: JSONException) {
            // Logs the failure, then hands a ParseError to the error listener.
            LoggingUtils.logErrorInternal("Parsing network response in ${LorroviaJsonRequest::class.java.name}" +
                    " failed with $e")
            Response.error(ParseError(e))
        }
    }
}
