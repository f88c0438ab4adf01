/*
 * Wraps a Volley string request and, when the server answers 401, fetches a new token and replays
 * the request once. The public constructor builds a POST with form params and a 30-second,
 * no-retry policy; the private one keeps any HTTP method and is used only for replays without
 * params. Successful responses go straight to the caller's listener. On a 401 the error listener
 * queues a token request described by RestPlatform's callback. Its response is handed to the
 * callback and merged into the original headers with RestUtils.addAuthHeader. A new request
 * flagged authRetried is then queued under the original tag, so the cycle runs at most once per
 * request.
 */
package com.rest.goibibo;

import androidx.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@EvdezoInclude
class CustomStringRequest {

    /**
     * The wrapped Volley request; getRequest returns it and setRequestTag tags it.
     */
    private final StringRequest stringRequest;
    /**
     * The caller's callbacks, kept so a replay reports to the same listeners as the request that
     * got the 401.
     */
    private final CustomResponse.Listener<String> responseListener;
    private final CustomResponse.ErrorListener errorListener;
    /**
     * Points at the same object as stringRequest; the 401 handler reads the URL, method, headers
     * and tag from here to rebuild the replay.
     */
    private final StringRequest request;
    /**
     * Non-null only when the public constructor got params; the private constructor leaves it
     * null. Whether it is set decides if the replay is a POST with params or keeps the original
     * method.
     */
    private Map<String, String> params;
    /**
     * Set on the token fetch and on the replay, so a 401 on either goes to the caller as an error.
     */
    private boolean authRetried;

    /**
     * Builds a POST to url with the flavour appended by RestUtils; headers and params may be null
     * and are then sent as empty maps.
     */
    public CustomStringRequest(String url, final CustomResponse.Listener<String> listener,
                               final CustomResponse.ErrorListener errorListener,
                               @Nullable final Map<String, String> headers,
                               @Nullable final Map<String, String> params) {
        final String logTag = "RestPlatform";

        // The listener is raw, so the response arrives as Object and is cast to String before
        // logging and forwarding.
        final Response.Listener<String> volleyListener = new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                deliverResponse((String)response);
            }

            public void deliverResponse(String response) {
                if (RestPlatform.isInitialized())
                    Log.i(logTag, "CustomStringRequest: Response = " + response);
                responseListener.onResponse(response);
            }
        };

        final Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (RestPlatform.isInitialized())
                    Log.e(logTag, "CustomStringRequest: Error Response = " + error.toString());
                // Unauthorized: request a fresh token, then replay this request with the new auth header
                if (error.networkResponse != null && error.networkResponse.statusCode == 401 && !authRetried) {
                    // Reached only for an HTTP 401 on a request whose authRetried is false; errors
                    // with no networkResponse go to the else branch.
                    final RestPlatform restPlatform = RestPlatform.getInstance(RestPlatform.getContext());

                    // The token request is itself built by the public constructor, so it is a
                    // flavoured POST to the callback's URL with the callback's headers and params.
                    CustomStringRequest customStringRequest = new CustomStringRequest(
                            RestPlatform.getCallback().getUrl(),
                            new CustomResponse.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    retryRequest((String)response);
                                }

                                // Runs when the token request succeeds. Example: a POST with
                                // params {q=1} gets 401 and the token body "abc" arrives. The
                                // callback sees "abc". The replay is built by the public
                                // constructor with the headers RestUtils.addAuthHeader returns for
                                // the original headers and "abc", plus params {q=1}. It is then
                                // queued under the original tag.
                                public void retryRequest(String response) {
                                    try {
                                        // The callback sees the token response first; it may
                                        // throw, which skips the replay and lands in the catch
                                        // below.
                                        RestPlatform.getCallback().onSuccess(response);
                                        CustomStringRequest newRequest;
                                        // Only the public constructor sets params, so a non-null
                                        // value means the original was a POST with params and is
                                        // rebuilt the same way.
                                        if (CustomStringRequest.this.params != null) {
                                            newRequest = new CustomStringRequest(
                                                    CustomStringRequest.this.request.getUrl(),
                                                    CustomStringRequest.this.responseListener,
                                                    CustomStringRequest.this.errorListener,
                                                    RestUtils.addAuthHeader(CustomStringRequest.this.request.getHeaders(), response),
                                                    CustomStringRequest.this.params);
                                        } else {
                                            // Without params the private constructor keeps the
                                            // original HTTP method and sends no form params.
                                            newRequest = new CustomStringRequest(
                                                    CustomStringRequest.this.request.getMethod(),
                                                    CustomStringRequest.this.request.getUrl(),
                                                    CustomStringRequest.this.responseListener,
                                                    CustomStringRequest.this.errorListener,
                                                    RestUtils.addAuthHeader(CustomStringRequest.this.request.getHeaders(), response));
                                        }
                                        // Must be set before queueing so a 401 on the replay
                                        // reaches the caller as an error instead of starting
                                        // another token fetch.
                                        newRequest.authRetried = true;
                                        restPlatform.addToRequestQueue(newRequest, (String) CustomStringRequest.this.request.getTag());
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        // Any exception here, from the callback, the header lookup
                                        // or the rebuild, gives the caller an empty
                                        // NetworkResponseError and calls onFailure; nothing is
                                        // replayed.
                                        CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError());
                                        RestPlatform.getCallback().onFailure();
                                    }
                                }
                            },
                            new CustomResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetworkResponseError error) {
                                    // A failed token request ends the cycle: the caller gets the
                                    // wrapped error, the callback's onFailure runs, and no replay
                                    // is made.
                                    CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError(error));
                                    RestPlatform.getCallback().onFailure();
                                }
                            },
                            RestPlatform.getCallback().getHeaders(),
                            RestPlatform.getCallback().getParams());
                    // Without this flag a 401 from the token endpoint would start yet another
                    // token fetch.
                    customStringRequest.authRetried = true;
                    // Queued with a null tag, unlike the replay, which reuses the original tag.
                    restPlatform.addToRequestQueue(customStringRequest, null);
                } else {
                    // Any non-401 error, and a 401 once authRetried is set, reaches the caller
                    // wrapped in NetworkResponseError; no callback method runs.
                    CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError(error));
                }
            }
        };


        // RestUtils.appendFlavour works on a StringBuilder, so the url is copied into one and
        // turned back into a String; this result is both logged and requested.
        String urlFlavoured = RestUtils.appendFlavour(new StringBuilder(url)).toString();

        if (RestPlatform.isInitialized())
            Log.i(logTag, "CustomStringRequest: URL = " + urlFlavoured);
        this.responseListener = listener;
        this.errorListener = errorListener;
        this.stringRequest = new StringRequest(Request.Method.POST, urlFlavoured,
                volleyListener, volleyErrorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns the headers given to the constructor, or an empty map for null; only
                // header names are logged, never values.
                final Map headersToPost = headers == null ? Collections.<String, String>emptyMap() : headers;
                if (RestPlatform.isInitialized()) {
                    Log.i(logTag, "CustomStringRequest: Headers added ");
                    Set<String> keys = headersToPost.keySet();
                    for (String key : keys) {
                        // Header values may carry auth tokens, so only the names are logged
                        Log.i(logTag, "CustomStringRequest: " + key + "=***");
                    }
                }
                return headersToPost;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Same pattern for form params: the constructor argument is returned, or an empty
                // map when null, and only keys are logged.
                final Map headersToPost = params == null ? Collections.<String, String>emptyMap() : params;
                if (RestPlatform.isInitialized()) {
                    Log.i(logTag, "CustomStringRequest: Params added ");
                    Set<String> keys = headersToPost.keySet();
                    for (String key : keys) {
                        Log.i(logTag, "CustomStringRequest: " + key + "=***");
                    }
                }
                return headersToPost;
            }
        };

        // TimeUnit turns 30 seconds into 30000 ms of timeout. With 0 retries and backoff 1.0, a
        // slow request fails after one try instead of being resent.
        this.stringRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(30L), 0, 1.0F));
        this.request = stringRequest;
        // Assigned last; the 401 handler reads it only after a response has come back.
        this.params = params;
    }

    /**
     * Builds a request with any HTTP method and fixed headers but no form params. Only the 401
     * handler calls it, to replay requests that had no params.
     */
    private CustomStringRequest(int method, String url, final CustomResponse.Listener<String> listener,
                                final CustomResponse.ErrorListener errorListener,
                                @Nullable final Map<String, String> headers) {
        final String logTag = "RestPlatform";

        final Response.Listener<String> volleyListener = new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                deliverResponse((String)response);
            }

            public void deliverResponse(String response) {
                if (RestPlatform.isInitialized())
                    Log.i(logTag, "CustomStringRequest: Response = " + response);
                responseListener.onResponse(response);
            }
        };

        final Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same 401 handling as in the public constructor. A replay that gets another 401
                // goes to the caller as an error.
                if (RestPlatform.isInitialized())
                    Log.e(logTag, "CustomStringRequest: Error Response = " + error.toString());
                // Unauthorized: request a fresh token, then replay this request with the new auth header
                if (error.networkResponse != null && error.networkResponse.statusCode == 401 && !authRetried) {
                    final RestPlatform restPlatform = RestPlatform.getInstance(RestPlatform.getContext());

                    CustomStringRequest customStringRequest = new CustomStringRequest(
                            RestPlatform.getCallback().getUrl(),
                            new CustomResponse.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    retryRequest((String)response);
                                }

                                public void retryRequest(String response) {
                                    try {
                                        RestPlatform.getCallback().onSuccess(response);
                                        CustomStringRequest newRequest;
                                        if (CustomStringRequest.this.params != null) {
                                            newRequest = new CustomStringRequest(
                                                    CustomStringRequest.this.request.getUrl(),
                                                    CustomStringRequest.this.responseListener,
                                                    CustomStringRequest.this.errorListener,
                                                    RestUtils.addAuthHeader(CustomStringRequest.this.request.getHeaders(), response),
                                                    CustomStringRequest.this.params);
                                        } else {
                                            newRequest = new CustomStringRequest(
                                                    CustomStringRequest.this.request.getMethod(),
                                                    CustomStringRequest.this.request.getUrl(),
                                                    CustomStringRequest.this.responseListener,
                                                    CustomStringRequest.this.errorListener,
                                                    RestUtils.addAuthHeader(CustomStringRequest.this.request.getHeaders(), response));
                                        }
                                        newRequest.authRetried = true;
                                        restPlatform.addToRequestQueue(newRequest, (String) CustomStringRequest.this.request.getTag());
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError());
                                        RestPlatform.getCallback().onFailure();
                                    }
                                }
                            },
                            new CustomResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetworkResponseError error) {
                                    CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError(error));
                                    RestPlatform.getCallback().onFailure();
                                }
                            },
                            RestPlatform.getCallback().getHeaders(),
                            RestPlatform.getCallback().getParams());
                    customStringRequest.authRetried = true;
                    restPlatform.addToRequestQueue(customStringRequest, null);
                } else {
                    CustomStringRequest.this.errorListener.onErrorResponse(new NetworkResponseError(error));
                }
            }
        };
        // The flavour is appended the same way as in the public constructor.
        String urlFlavoured = RestUtils.appendFlavour(new StringBuilder(url)).toString();
        if (RestPlatform.isInitialized())
            Log.i(logTag, "CustomStringRequest: URL = " + urlFlavoured);

        this.responseListener = listener;
        this.errorListener = errorListener;
        this.stringRequest = new StringRequest(method, urlFlavoured, volleyListener, volleyErrorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are returned without logging; a null map becomes an empty one.
                return headers == null ? Collections.<String, String>emptyMap() : headers;
            }
        };

        // Kept identical to stringRequest, so the 401 handler reads the same object either way.
        this.request = stringRequest;
    }

    /**
     * Returns the wrapped Volley request, the one the listeners above are attached to.
     */
    public StringRequest getRequest() {
        return this.stringRequest;
    }

    /**
     * The tag set here is what retryRequest reads back and casts to String when queueing a replay.
     */
    void setRequestTag(String requestTag) {
        this.stringRequest.setTag(requestTag);
    }
}
