/*
 * Wraps a Volley JsonObjectRequest whose URL gets a flavour appended, whose headers come from the
 * caller, and whose results are forwarded to CustomResponse listeners. While RestPlatform is
 * initialized, the URL, body, header names, responses and errors are logged. A first 401 triggers
 * a token fetch through RestPlatform's callback. The token is handed back to that callback, and a
 * copy of the request carrying an auth header is queued under the same tag. That copy is marked as
 * a retry, so a second 401 is reported to errorListener.
 */
package com.rest.goibibo;

import androidx.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

@EvdezoInclude
public class CustomJSONObjectRequest {

    private final CustomResponse.Listener<JSONObject> successListener;
    private final CustomResponse.ErrorListener errorListener;
    private final JSONObject requestBody;
    private final JsonObjectRequest jsonRequest;
    private final JsonObjectRequest request;
    private final String logTag = "RestPlatform";
    private boolean isRetry;

    public CustomJSONObjectRequest(int method, String url, JSONObject jsonRequest,
                                   CustomResponse.Listener<JSONObject> successListener, CustomResponse.ErrorListener errorListener,
                                   @Nullable final Map<String, String> headers) {

        // The flavoured URL is both logged and sent, and the retry path reads it back from the
        // Volley request.
        String urlString = RestUtils.appendFlavour(new StringBuilder(url)).toString();

        if (RestPlatform.isInitialized()) {
            Log.i(logTag, "CustomJSONObjectRequest: URL = " + urlString);
            Log.i(logTag, "CustomJSONObjectRequest: JSON Object added ");
            Log.i(logTag, "" + jsonRequest);
        }

        this.successListener = successListener;
        this.errorListener = errorListener;
        // Instance field initializers run before the constructor body, so responseListener and
        // errorResponseListener are already set here even though they are declared further down.
        this.jsonRequest = new JsonObjectRequest(method, urlString, jsonRequest,
                responseListener, errorResponseListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headersCopy = headers;
                // A null header map becomes an empty map, so the logging loop and Volley both get
                // a non-null map.
                if (headers == null) {
                    headersCopy = Collections.emptyMap();
                }
                if (RestPlatform.isInitialized()) {
                    Log.i(logTag, "CustomJSONObjectRequest: Headers added ");
                    for (String key : headersCopy.keySet()) {
                        // Header values may carry auth tokens, so only the names are logged
                        Log.i(logTag, "CustomJSONObjectRequest: " + key + "=***");
                    }
                }
                return headersCopy;
            }
        };
        // The retry path reads method, URL, headers and tag through this alias.
        request = this.jsonRequest;
        // The body is kept so that the retried request resends the same JSON.
        this.requestBody = jsonRequest;

    }

    JsonObjectRequest getJsonRequest() {
        return jsonRequest;
    }

    public void setMaxRetries(int retryCount) {
        if (null != jsonRequest)
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(retryCount, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The 401 retry reads this tag back as a String and queues the replacement request under it.
     */
    void setTag(String TAG) {
        jsonRequest.setTag(TAG);
    }

    private Response.Listener responseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            forwardResponse((JSONObject) response);
        }

        public void forwardResponse(JSONObject response) {

            if (RestPlatform.isInitialized()) {
                Log.i(logTag, "CustomJSONObjectRequest: Response = " + response);
            }
            successListener.onResponse(response);
        }
    };

    private Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (RestPlatform.isInitialized()) {
                Log.e(logTag, "CustomJSONObjectRequest: Error Response = " + error.toString());
            }

            // On 401, fetch a new token and send the request again with it
            if (null != error.networkResponse && 401 == error.networkResponse.statusCode
                    && !isRetry) {
                final RestPlatform restPlatform = RestPlatform.getInstance(RestPlatform.getContext());
                // The token request takes its URL, headers and params from the platform callback
                // and is queued with a null tag.
                restPlatform.addToRequestQueue(new CustomStringRequest(RestPlatform.getCallback().getUrl(), new CustomResponse.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        retryWithToken((String) response);
                    }

                    public void retryWithToken(String tokenResponse) {
                        try {

                            // The callback gets the raw token response first. If it throws, the
                            // catch below reports the failure.
                            RestPlatform.getCallback().onSuccess(tokenResponse);
                            // Headers are the original request's headers plus an auth header built
                            // from the token. getHeaders may throw AuthFailureError, which the
                            // catch below handles.
                            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(request.getMethod(), request.getUrl(), requestBody, successListener, errorListener, RestUtils.addAuthHeader(request.getHeaders(), tokenResponse));
                            // The flag is set before queuing, so a 401 on the new request takes
                            // the else branch instead of fetching another token.
                            jsonObjectRequest.isRetry = true;
                            restPlatform.addToRequestQueue(jsonObjectRequest, (String) request.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while building or queuing the retry reaches the caller
                            // as a NetworkResponseError with no cause. The callback is also told
                            // that the refresh failed.
                            errorListener.onErrorResponse(new NetworkResponseError());
                            RestPlatform.getCallback().onFailure();
                        }
                    }
                }, new CustomResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkResponseError err) {
                        // If the token fetch itself fails, its error is wrapped for the caller and
                        // the callback's failure hook runs.
                        errorListener.onErrorResponse(new NetworkResponseError(err));
                        RestPlatform.getCallback().onFailure();
                    }
                }, RestPlatform.getCallback().getHeaders(), RestPlatform.getCallback().getParams()), null);
            } else {
                // Errors other than 401, a 401 on the retried request, and those with no network
                // response pass through wrapped.
                errorListener.onErrorResponse(new NetworkResponseError(error));
            }
        }
    };

    public interface Method {
    }
}
