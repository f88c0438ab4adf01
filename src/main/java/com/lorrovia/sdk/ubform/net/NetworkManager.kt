/*
 * Fetches feedback form definitions, submits passive form feedback and uploads an attached
 * screenshot, all as JSON requests on one lazily created Volley queue. A fetched form is written
 * to the cache through LorroviaDAO before the caller is told, and a failed fetch falls back to
 * that cached copy. A passive submission that succeeds and carries a screenshot then splits the
 * screenshot into numbered chunks. Each chunk is posted with the id and sig from the submission
 * response, and an empty chunk marked done closes the upload. Every request path goes through
 * getRequestQueue, so the queue exists before anything is added.
 */
package com.lorrovia.sdk.ubform.net

import android.content.Context
import android.os.Build
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.lorrovia.sdk.ubform.UBFeedbackForm
import com.lorrovia.sdk.ubform.LorroviaInternalInterface
import com.lorrovia.sdk.ubform.db.LorroviaDAO
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonArrayRequest
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonRequest
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

open class NetworkManager : INetworkManager {
    /**
     * Both start at zero and nothing in this class changes them, so the form fetch gets a single
     * attempt, and any retry keeps the same timeout because the backoff adds nothing.
     */
    private var formMaxRetries = 0
    private var backoffMultiplier = 0f
    /**
     * Timeouts in milliseconds, used as the initial timeout of each DefaultRetryPolicy below.
     */
    private val formTimeout = 10000
    private val passiveTimeout = 20000
    private val passiveMaxRetries = 1

    private var requestQueue: RequestQueue? = null

    /**
     * Builds the queue on the first call only and reuses it afterwards, so the Context from that
     * first call is the one used to create it.
     */
    fun getRequestQueue(context: Context): RequestQueue {
        if (requestQueue == null) {
            // On API 16 to 19 the HurlStack is given a socket factory for TLS v1.2
            if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19) {
                val stack: HurlStack
                try {
                    // Building the TLS socket factory can throw either caught exception; each
                    // handler then builds a queue on a plain HurlStack and returns at once.
                    stack = HurlStack(null, TLSSocketFactory())
                } catch (e: KeyManagementException) {
                    LoggingUtils.logErrorInternal("Could not create new stack for TLS v1.2 " + e.message)
                    requestQueue = Volley.newRequestQueue(context, HurlStack())
                    return requestQueue!!
                } catch (e: NoSuchAlgorithmException) {
                    LoggingUtils.logErrorInternal("Could not create new stack for TLS v1.2 " + e.message)
                    requestQueue = Volley.newRequestQueue(context, HurlStack())
                    return requestQueue!!
                }

                requestQueue = Volley.newRequestQueue(context, stack)
            }
            // Covers every API level outside 16 to 19, where Volley picks its own default stack.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context)
            }
        }
        return requestQueue!!
    }

    override fun addToQueue(context: Context, request: LorroviaJsonArrayRequest) {
        getRequestQueue(context).add(request)
    }

    override fun addToQueue(context: Context, request: LorroviaJsonRequest) {
        getRequestQueue(context).add(request)
    }

    /* Form network request */

    fun getFormFromBackend(formId: String, context: Context, form: UBFeedbackForm?, internalInterface: LorroviaInternalInterface) {
        val formURL = "https://api.feedback.example/live/mobile/app/forms/" + formId
        // An anonymous subclass is used only so getHeaders can return the headers from
        // RequestBuilder.
        val formRequest = object : JsonObjectRequest(Request.Method.GET, formURL,
                Response.Listener<JSONObject> { response ->
                    LoggingUtils.logInfoInternal("Get form $formId response: $response")
                    // The response is cached before the success callback, so a later failed fetch
                    // of the same formId can still load this copy.
                    LorroviaDAO.saveForm(formId, response.toString(), context)
                    internalInterface.formLoadSuccess(response, formId, form)
                },
                Response.ErrorListener { error ->
                    val formCache = getFormFromCache(formId, context)
                    // A null from getFormFromCache means either nothing was stored or the stored
                    // text failed to parse; in both cases the caller gets formLoadFail.
                    if (formCache != null) {
                        LoggingUtils.logInfoInternal("Form $formId loaded from the cache")
                        internalInterface.formLoadSuccess(formCache, formId, form)
                    } else {
                        LoggingUtils.logErrorPublic("Get form with id $formId failed: $error")
                        internalInterface.formLoadFail(form)
                    }
                }) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> = RequestBuilder.getHeaders()
        }
        // With formMaxRetries at 0 this is one 10 second attempt.
        formRequest.retryPolicy = DefaultRetryPolicy(formTimeout, formMaxRetries, backoffMultiplier)
        getRequestQueue(context).add(formRequest)
    }

    /* Passive form network request */

    fun submitPassiveForm(payload: PayloadPassiveForm, context: Context, callback: NetworkCallbackInterface?) {
        try {
            val formRequest = JsonObjectRequest(Request.Method.POST, "https://w.feedback.example/incoming", payload.body,
                    Response.Listener { response: JSONObject ->
                        callback?.onSuccess(payload.formId, null)
                        // The screenshot is sent only after the form succeeds, because the chunks
                        // need the id and sig from this response.
                        val screenshot = payload.screenshotBase64
                        if (screenshot != null) {
                            submitScreenshot(screenshot, response, context)
                        }
                    },
                    Response.ErrorListener { error: VolleyError ->
                        callback?.onFailure(payload.formId, null)
                        LoggingUtils.logErrorPublic("Submit passive form feedback failed: $error")
                    })
            // One retry with a zero multiplier allows up to two attempts of 20 seconds each.
            formRequest.retryPolicy = DefaultRetryPolicy(passiveTimeout, passiveMaxRetries, backoffMultiplier)
            getRequestQueue(context).add(formRequest)
        } catch(e: JSONException) { /* don't care */ }
    }

    /* Helper methods */

    private fun getFormFromCache(formId: String, context: Context): JSONObject? {
        // Stays null when the DAO returns an empty string or when the stored text is not a valid
        // JSON object.
        var cachedForm: JSONObject? = null
        val cachedString = LorroviaDAO.getForm(formId, context)
        if (cachedString.isNotEmpty()) {
            try {
                cachedForm = JSONObject(cachedString)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return cachedForm
    }

    private fun submitScreenshot(screenshotBase64: String, response: JSONObject, context: Context) {
        // maximum chunk length in characters
        val maxChunkSize = 31250

        // break into chunks
        val chunks = splitIntoChunks(screenshotBase64, maxChunkSize)

        try {
            // If either key is missing, getString throws before any chunk is queued, so nothing of
            // the screenshot is sent.
            val id = response.getString("id")
            val sig = response.getString("sig")

            // send the chunks
            var chunkNr = 1
            // Each chunk is added to the queue without waiting for the previous one, and the chunk
            // number v is what orders them.
            for (chunk in chunks) {
                val payload = createScreenshotChunk(id, sig, chunkNr, chunk, false)
                submitScreenshotChunk(payload, context)
                chunkNr++
            }

            // send the empty closing chunk marked as done
            val payload = createScreenshotChunk(id, sig, chunkNr, "", true)
            submitScreenshotChunk(payload, context)
        } catch (e: JSONException) {
            LoggingUtils.logErrorInternal("Handle screenshot submission: " + e.message)
        }
    }

    /**
     * Produces {id, sig, type, subtype, v, done, data: {media: {screenshot}}}, with the chunk text
     * nested two levels deep.
     */
    private fun createScreenshotChunk(id: String, sig: String, v: Int, screenshot: String, done: Boolean): JSONObject {
        val body = JSONObject()
        body.put("id", id)
        body.put("sig", sig)
        body.put("type", "app_feedback")
        body.put("subtype", "media.screenshot")
        body.put("v", v)
        body.put("done", done)

        val dataPart = JSONObject()
        dataPart.put("screenshot", screenshot)

        val mediaPart = JSONObject()
        mediaPart.put("media", dataPart)

        body.put("data", mediaPart)
        return body
    }

    private fun submitScreenshotChunk(payload: JSONObject, context: Context) {
        // Set up the JSON object request
        val formRequest = JsonObjectRequest(Request.Method.POST, "https://w.feedback.example/incoming", payload.toString(),
                Response.Listener<JSONObject> { LoggingUtils.logInfoInternal("Submit screenshot succeed: $payload") },
                Response.ErrorListener { error -> LoggingUtils.logErrorInternal("Submit screenshot failed: $error") })
        // No retry policy is set here, so Volley's default applies and failures are only logged.
        getRequestQueue(context).add(formRequest)
    }

    /**
     * Cuts the string into full pieces of size characters plus a shorter tail; for 70000
     * characters and size 31250, n = 2 and left = 7500, giving pieces of 31250, 31250 and 7500.
     */
    private fun splitIntoChunks(source: String, size: Int): ArrayList<String> {
        val strings = ArrayList<String>()
        val len = source.length
        val n = len / size
        val left = len % size
        if (n > 0) for (i in 0 until n) strings.add(source.substring(i * size, i * size + size))

        // When the length is an exact multiple of size, left is 0 and no tail piece is added.
        if (left > 0) strings.add(source.substring(n * size))

        return strings
    }
}
