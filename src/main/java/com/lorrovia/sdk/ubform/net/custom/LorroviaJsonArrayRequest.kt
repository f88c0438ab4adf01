/*
 * Adapts a Volley request so that it delivers a JSON array together with the response headers.
 * Volley first calls parseNetworkResponse, which turns the raw bytes into a
 * LorroviaJsonArrayResponse or a ParseError. On success, deliverResponse passes the result to
 * dispatchResponse, which forwards it to the listener. After onFinish clears the listener, any
 * later delivery reaches nobody.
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
import org.json.JSONArray
import org.json.JSONException

/**
 * A Json Array specific Request class for Volley.
 * Will return a response with a JSONArray or log an error if not possible.
 * Listener gets released after finishing request.
 */
internal open class LorroviaJsonArrayRequest(method: Int, url: String, listener: Listener<LorroviaJsonArrayResponse>?, errorListener: ErrorListener) : Request<LorroviaJsonArrayResponse>(method, url, errorListener) {
    /**
     * Only this class can change it, which lets onFinish drop the reference while others can still
     * read it.
     */
    var listener: Listener<LorroviaJsonArrayResponse>? = listener
        private set

    public override fun deliverResponse(response: LorroviaJsonArrayResponse) {
        dispatchResponse(response)
    }

    override fun onFinish() {
        super.onFinish()
        listener = null
    }

    /**
     * This is open so that subclasses can change how a parsed result reaches the listener, while
     * deliverResponse stays the only entry point.
     */
    protected open fun dispatchResponse(response: LorroviaJsonArrayResponse) {
        listener?.onResponse(response)
    }

    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaJsonArrayResponse> {
        return try {
            // Kotlin decodes the bytes as UTF-8. An empty body becomes an empty array, so a
            // response with no content still succeeds with [].
            val dataString = String(networkResponse.data)
            val json = if (dataString.isNotEmpty()) JSONArray(dataString) else JSONArray()
            return Response.success(LorroviaJsonArrayResponse(networkResponse.headers, json), HttpHeaderParser.parseCacheHeaders(networkResponse))
        } catch (e: JSONException) {
            // A body such as {} or plain text ends up here and reaches the error listener as a
            // ParseError instead of the listener.
            LoggingUtils.logErrorInternal("Parsing network response in ${LorroviaJsonArrayRequest::class.java.name}" +
                    " failed with $e")
            return Response.error(ParseError(e))
        }
    }
}
