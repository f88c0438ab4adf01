/*
 * Builds the Volley requests the SDK uses to fetch campaigns, forms and targeting options, and to
 * post, patch or count feedback submissions. Each public request method formats an endpoint path
 * from its ids and hands it to a private factory for GET, array GET, POST or PATCH. It then passes
 * the result through applyRetryPolicy, so every request shares one timeout and retry setting. The
 * factories return anonymous subclasses whose getHeaders reads the headers getter, which builds a
 * fresh map on each call. Their getBody serializes the JSON payload through getBodyForRequest.
 * Nothing here enqueues a request; the caller receives it and submits it.
 */
package com.lorrovia.sdk.ubform.net

import android.os.Build
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonArrayRequest
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonArrayResponse
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonRequest
import com.lorrovia.sdk.ubform.net.custom.LorroviaJsonResponse
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The only state held here is the single retry policy instance, which every built request
 * references.
 */
object RequestBuilder {

    const val endpointPassiveForm = "https://api.feedback.example/live/mobile/app/forms/"
    const val endpointPassiveFormSubmit = "https://w.feedback.example/incoming"

    //Disabling retries
    private val retryPolicy = DefaultRetryPolicy(
            10000,
            0,
            0f)

    /**
     * Computed anew on every read, so each request gets its own HashMap. The POST and PATCH
     * factories rely on that when they cast it and add content headers without affecting other
     * requests.
     */
    val headers: Map<String, String>
        get() {
            val headers = HashMap<String, String>()
            headers.put("app-version", Lorrovia.getAppVersion())
            headers.put("app-name", Lorrovia.getAppName())
            // Drops the 7-character "ubForm " prefix, so the header carries only "4.1.1".
            headers.put("sdk-version", "ubForm 4.1.1".substring("ubForm ".length))
            headers.put("os", "android")
            // Always sends the literal "6".
            headers.put("sdk-build", 6.toString())
            headers.put("app-id", Lorrovia.getAppId())
            // Manufacturer and model are joined by a single space.
            headers.put("device-model", Build.MANUFACTURER + " " + Build.MODEL)
            headers.put("os-version", Build.VERSION.RELEASE)
            headers.put("app-bundle", "com.lorrovia.sdk.ubform")
            return headers
        }

    fun requestGetCampaignForm(campaignId: String, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        // The id is inserted verbatim, so "abc" becomes "/forms/abc" appended to the host.
        val endPoint = String.format("/forms/%s", campaignId)
        // This cast always holds, because createGetRequest returns a LorroviaJsonRequest and
        // applyRetryPolicy returns its own argument.
        return applyRetryPolicy(RequestBuilder.createGetRequest("https://sdk.out.feedback-sdk.example" + endPoint, listener, errorListener)) as LorroviaJsonRequest
    }

    fun requestGetCampaign(campaignId: String, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        val endPoint = String.format("/campaigns/%s", campaignId)
        return applyRetryPolicy(RequestBuilder.createGetRequest("https://sdk.out.feedback-sdk.example" + endPoint, listener, errorListener)) as LorroviaJsonRequest
    }

    /**
     * The app id goes into the query string, not the path, and the array factory handles the
     * response.
     */
    fun requestGetCampaigns(appId: String, listener: Response.Listener<LorroviaJsonArrayResponse>, errorListener: Response.ErrorListener): LorroviaJsonArrayRequest {
        val endPoint = String.format("/campaigns?app_id=%s", appId)
        return applyRetryPolicy(RequestBuilder.createArrayGetRequest("https://sdk.out.feedback-sdk.example" + endPoint, listener, errorListener)) as LorroviaJsonArrayRequest
    }

    fun requestGetAllTargetingOptions(targetingIds: ArrayList<String>, listener: Response.Listener<LorroviaJsonArrayResponse>, errorListener: Response.ErrorListener): LorroviaJsonArrayRequest {
        var url = "https://sdk.out.feedback-sdk.example/targeting-options"
        // The first id opens the query and later ids append to it. For example, ["a","b"] gives
        // "?ids[]=a&ids[]=b", and an empty list leaves the bare path with no query string.
        targetingIds.forEachIndexed { index, targetId ->
            when (index) {
                0 -> url += "?ids[]=$targetId"
                else -> url += "&ids[]=$targetId"
            }
        }
        return applyRetryPolicy(RequestBuilder.createArrayGetRequest(url, listener, errorListener)) as LorroviaJsonArrayRequest
    }

    /**
     * Creates a submission with a POST of the payload.
     */
    fun requestPostCampaignSubmission(campaignId: String, payload: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        val endPoint = String.format("/campaigns/%s/feedback", campaignId)
        return applyRetryPolicy(RequestBuilder.createPostRequest("https://api.feedback.example/v2/sdk" + endPoint, payload, listener, errorListener)) as LorroviaJsonRequest
    }

    fun requestPatchCampaignSubmission(feedbackId: String, campaignId: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        // The format arguments put campaignId first and feedbackId second, which is the reverse of
        // the parameter order.
        val endPoint = String.format("/campaigns/%s/feedback/%s", campaignId, feedbackId)
        return applyRetryPolicy(RequestBuilder.createPatchRequest("https://api.feedback.example/v2/sdk" + endPoint, body, listener, errorListener)) as LorroviaJsonRequest
    }

    /**
     * Goes through the PATCH factory, so on devices below Lollipop it is sent as a POST with the
     * method override header.
     */
    fun requestIncrementCampaignViews(campaignId: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        val endPoint = String.format("/campaigns/%s/views", campaignId)
        return applyRetryPolicy(RequestBuilder.createPatchRequest("https://api.feedback.example/v2/sdk" + endPoint, body, listener, errorListener)) as LorroviaJsonRequest
    }

    /**
     * Generic and returns the same instance it received, which is why the casts back to the
     * concrete request types at each call site hold.
     */
    private fun <T> applyRetryPolicy(request: Request<T>): Request<T> {
        // Every request shares this one policy object rather than getting a copy.
        request.retryPolicy = retryPolicy
        return request
    }

    private fun createGetRequest(url: String, listener: Response.Listener<LorroviaJsonResponse>,
                                 errorListener: Response.ErrorListener): LorroviaJsonRequest {
        // Logs the method and URL when the request is built, not when it is sent.
        LoggingUtils.logInfoInternal("GET" + " " + url)
        return object : LorroviaJsonRequest(Request.Method.GET, url, listener, errorListener) {
            // GET requests carry only the common headers, with no content type, since they send no
            // body.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> = RequestBuilder.headers
        }
    }

    private fun createArrayGetRequest(url: String, listener: Response.Listener<LorroviaJsonArrayResponse>,
                                      errorListener: Response.ErrorListener): LorroviaJsonArrayRequest {
        LoggingUtils.logInfoInternal("GET" + " " + url)
        return object : LorroviaJsonArrayRequest(Request.Method.GET, url, listener, errorListener) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> = RequestBuilder.headers

            //A 304 response has no body, so an empty array is used instead
            override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaJsonArrayResponse> {
                // The base class parses first. On failure, result is not usable, so the 304
                // substitution below runs only for successful responses.
                val response = super.parseNetworkResponse(networkResponse)
                // notModified is true for a 304 response, whose body is empty.
                if (response.isSuccess && networkResponse.notModified) {
                    // Mutates the parsed result in place, so the listener receives an empty array
                    // instead of a missing body.
                    response.result.body = JSONArray()
                }
                return response
            }
        }
    }

    private fun createPostRequest(url: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        return object : LorroviaJsonRequest(Request.Method.POST, url, listener, errorListener) {

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                // This cast holds because the getter always builds a new HashMap, so adding to it
                // does not change the headers of any other request.
                val headers = RequestBuilder.headers as HashMap<String, String>
                headers.put("Content-Type", "application/json; charset=utf-8")
                headers.put("Accept", "application/json")
                return headers
            }

            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? = getBodyForRequest("POST", url, body)
        }
    }

    /**
     * Chooses the factory by the running API level, below or at least Lollipop (21).
     */
    private fun createPatchRequest(url: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        //Checking which SDK we are using
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Older devices send a POST carrying the override header instead of a native PATCH.
            return RequestBuilder.createPreLollipopPatchRequest(url, body, listener, errorListener)
        } else {
            return RequestBuilder.createLollipopPatchRequest(url, body, listener, errorListener)
        }
    }

    /**
     * Custom POST request which has the "method override" additional header.
     * The "method override" header, with PATCH as value, overrides the method of the request,
     * which is a POST.
     *
     * @param url   The url of the webservice
     * @param body  The body of the request
     * @param listener  The listener for the response
     * @param errorListener The listener in case of error
     * @return The lorrovia request
     */
    private fun createPreLollipopPatchRequest(url: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        // The wire method is POST; the override header added below asks the server to treat it as
        // PATCH.
        return object : LorroviaJsonRequest(Request.Method.POST, url, listener, errorListener) {

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = RequestBuilder.headers as HashMap<String, String>
                headers.put("Content-Type", "application/json; charset=utf-8")
                headers.put("Accept", "application/json")
                // Add method override header
                headers.put("X-HTTP-Method-Override", "PATCH")
                return headers
            }

            /**
             * The body is logged under "PATCH" even though the wire method is POST.
             */
            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? = getBodyForRequest("PATCH", url, body)
        }
    }

    /**
     * Custom PATCH request
     *
     * @param url           The url of the webservice
     * @param body          The body of the request
     * @param listener      The listener for the response
     * @param errorListener The listener in case of error
     * @return The lorrovia request
     */
    private fun createLollipopPatchRequest(url: String, body: JSONObject, listener: Response.Listener<LorroviaJsonResponse>, errorListener: Response.ErrorListener): LorroviaJsonRequest {
        // Uses Volley's native PATCH method, so no override header is added.
        return object : LorroviaJsonRequest(Request.Method.PATCH, url, listener, errorListener) {

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = RequestBuilder.headers as HashMap<String, String>
                headers.put("Content-Type", "application/json; charset=utf-8")
                headers.put("Accept", "application/json")
                return headers
            }

            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? = getBodyForRequest("PATCH", url, body)
        }
    }

    /**
     * The method string is used only in the log line; it does not affect the bytes returned.
     */
    private fun getBodyForRequest(method: String, url: String, body: JSONObject): ByteArray? {
        var bin: ByteArray?
        try {
            // Logs the full JSON payload along with the method and URL.
            LoggingUtils.logInfoInternal("$method $url\n$body")
            // Serializes the JSONObject to text and encodes it as UTF-8, matching the charset
            // declared in the Content-Type header.
            bin = body.toString().toByteArray(Charset.forName("utf-8"))
        } catch (uee: UnsupportedEncodingException) {
            LoggingUtils.logErrorInternal(String.format("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8"))
            // When encoding fails, the request is sent with a null body after the error is logged.
            bin = null
        }
        return bin
    }
}
