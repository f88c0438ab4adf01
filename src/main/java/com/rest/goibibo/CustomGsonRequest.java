/*
 * Turns an HTTP call into a typed object: the constructor stores the URL, listeners, headers and
 * optional form params, then buildRequest appends the flavour to the URL and builds one Volley
 * Request. That request uses POST when params exist and GET otherwise. Its body is decoded with
 * the charset from the response headers and parsed by Gson into responseClass. Success goes
 * through successListener to the caller's listener. Errors go through errorListener, which either
 * wraps them for the caller or, on a 401, chains a token request and then a fresh copy of this
 * request. Callers must obtain the request with getRequest and tag or queue it only after
 * construction.
 */
package com.rest.goibibo;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wraps one Volley Request built in the constructor and passes its results to the CustomResponse
 * listeners. On a 401 it fetches a fresh token and replays the call. Every method first asks
 * EvdezoCrashReporter for a patch; when one exists and callSuper() is false, the patch runs
 * instead of the method body.
 */
@EvdezoInclude
class CustomGsonRequest<T> {
    /**
     * Log tag for every message here; setTag's parameter has the same name and hides this field
     * inside that method.
     */
    private final String tag = "RestPlatform";
    /**
     * Not final because buildRequest replaces it with the URL that has the flavour appended.
     */
    private String url;
    private final Class<T> responseClass;
    private final CustomResponse.Listener<T> customListener;
    private final CustomResponse.ErrorListener customErrorListener;
    private final Map<String, String> headers;
    /**
     * Stays null for the five-argument constructor, and null is what selects GET in buildRequest.
     */
    private Map<String, String> params;

    private final Gson gson = new Gson();
    /**
     * Assigned once by buildRequest during construction and read by getRequest, setTag and the 401
     * replay.
     */
    private Request<T> request;

    /**
     * Field initializers run before the constructor body, so this listener and errorListener are
     * already set when buildRequest hands errorListener to the Volley Request.
     */
    private final Response.Listener successListener = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {
            // getClass() here is the anonymous listener class, so patches are looked up per
            // listener rather than per CustomGsonRequest.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onResponse", Object.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
            } else {
                // Logging happens only once RestPlatform is initialized; delivery to the caller
                // happens either way.
                if (RestPlatform.isInitialized())
                    Log.i(tag, "CustomGsonRequest: Response = " + response);
                customListener.onResponse(response);
            }
        }
    };

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onErrorResponse", VolleyError.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{error}).toPatchJoinPoint());
            } else {
                if (RestPlatform.isInitialized())
                    Log.e(tag, "CustomGsonRequest: Error Response = " + error.toString());
                // On 401, fetch a fresh token and replay this request with it
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // networkResponse is null for failures without an HTTP reply, such as
                    // timeouts, so those cases skip the token path and go to the plain wrap below.
                    final RestPlatform restPlatform = RestPlatform.getInstance(RestPlatform.getContext());
                    // The token request uses the callback's URL, headers and params and is queued
                    // with a null tag, so it is independent of the original request's tag.
                    restPlatform.addToRequestQueue(new CustomStringRequest(RestPlatform.getCallback().getUrl(),
                            new CustomResponse.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Object.class);
                                    if (patch != null && !patch.callSuper()) {
                                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                                    } else {
                                        // The token response is cast to String before the replay.
                                        retryWithToken((String) response);
                                    }
                                }

                                public void retryWithToken(String response) {
                                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", String.class);
                                    if (patch != null && !patch.callSuper()) {
                                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                                    } else {
                                        try {
                                            CustomGsonRequest<T> newRequest;
                                            // The callback sees the new token before the replay is
                                            // built, so it can store it for later requests.
                                            RestPlatform.getCallback().onSuccess(response);
                                            // Choosing the constructor by params keeps the
                                            // replay's method the same as the original: POST with
                                            // the same params, or GET.
                                            if (params != null)
                                                newRequest = new CustomGsonRequest<>(request.getUrl(), responseClass, customListener, customErrorListener,
                                                        RestUtils.addAuthHeader(request.getHeaders(), response), params);
                                            else
                                                newRequest = new CustomGsonRequest<>(request.getUrl(), responseClass, customListener, customErrorListener,
                                                        RestUtils.addAuthHeader(request.getHeaders(), response));

                                            // Reusing the original tag means the replay can still
                                            // be cancelled with the same tag as the first call.
                                            restPlatform.addToRequestQueue(newRequest, (String) request.getTag());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            customErrorListener.onErrorResponse(new NetworkResponseError());
                                            RestPlatform.getCallback().onFailure();
                                        }
                                    }
                                }
                            },
                            new CustomResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetworkResponseError customError) {
                                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", NetworkResponseError.class);
                                    if (patch != null && !patch.callSuper()) {
                                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{customError}).toPatchJoinPoint());
                                    } else {
                                        // If the token fetch itself fails, the caller receives
                                        // that failure wrapped, not the original 401, and the
                                        // callback is told the refresh failed.
                                        customErrorListener.onErrorResponse(new NetworkResponseError(customError));
                                        RestPlatform.getCallback().onFailure();
                                    }
                                }
                            },
                            RestPlatform.getCallback().getHeaders(),
                            RestPlatform.getCallback().getParams()
                    ), null);
                } else
                    customErrorListener.onErrorResponse(new NetworkResponseError(error));
            }
        }
    };

    /**
     * Private, so only code inside this class can create instances; the retry path above uses both
     * constructors.
     */
    private CustomGsonRequest(String url, Class<T> clazz,
                              CustomResponse.Listener<T> listener,
                              CustomResponse.ErrorListener errorListener,
                              Map<String, String> headers) {
        this.url = url;
        this.responseClass = clazz;
        this.headers = headers;
        this.customListener = listener;
        this.customErrorListener = errorListener;
        // Must come last, because buildRequest reads url, params, headers and responseClass set
        // above.
        buildRequest();
    }

    private CustomGsonRequest(String url, Class<T> clazz,
                              CustomResponse.Listener<T> listener,
                              CustomResponse.ErrorListener errorListener,
                              Map<String, String> headers,
                              Map<String, String> params) {
        this.url = url;
        this.responseClass = clazz;
        this.headers = headers;
        this.customListener = listener;
        this.customErrorListener = errorListener;
        this.params = params;
        buildRequest();
    }

    private void buildRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(CustomGsonRequest.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CustomGsonRequest.this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            StringBuilder urlSb = new StringBuilder(url);
            // Done before the Request is created so that getUrl, the logs and any replay all see
            // the appended URL.
            urlSb = RestUtils.appendFlavour(urlSb);
            url = urlSb.toString();

            // Example: the five-argument constructor leaves params null, giving GET with no body;
            // passing any params map, even an empty one, gives POST.
            request = new Request<T>(params == null ? Request.Method.GET : Request.Method.POST,
                    url, errorListener) {
                @Override
                protected Response<T> parseNetworkResponse(NetworkResponse response) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "parseNetworkResponse", NetworkResponse.class);
                    if (patch != null && !patch.callSuper()) {
                        return (com.android.volley.Response<T>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                    } else {
                        try {
                            // parseCharset takes the charset from Content-Type and falls back to
                            // Volley's default ISO-8859-1 when none is given.
                            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            if (RestPlatform.isInitialized())
                                Log.i(tag, "CustomGsonRequest: Response = " + jsonString.toString());
                            // The cache entry built from the response headers lets Volley's cache
                            // honour the server's caching rules.
                            return Response
                                    .success(gson.fromJson(jsonString, responseClass),
                                            HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            // Both parse failures become a ParseError, which Volley routes to
                            // errorListener; with no networkResponse set, it skips the 401 branch
                            // and reaches the caller wrapped.
                            return Response.error(new ParseError(e));
                        } catch (JsonSyntaxException e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                }

                @Override
                protected void deliverResponse(T response) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "deliverResponse", Object.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                    } else {
                        // successListener is a final field set at construction, so this check
                        // never fails; it forwards into the logging and delivery above.
                        if (successListener != null)
                            successListener.onResponse(response);
                    }
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "getHeaders", null);
                    // When a patch exists but calls through, Volley's base headers are returned,
                    // so the stored headers and their logging are skipped.
                    if (patch != null) {
                        if (!patch.callSuper())
                            return (Map<String, String>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                        return super.getHeaders();
                    } else {
                        // Null headers become an empty map because Volley iterates what getHeaders
                        // returns.
                        Map<String, String> headersToReturn = headers == null ? Collections.<String, String>emptyMap() :
                                headers;
                        if (RestPlatform.isInitialized()) {
                            Log.i(tag, "CustomGsonRequest: URL: " + getUrl());
                            Log.i(tag, "CustomGsonRequest: Headers added ");
                            for (String key : headersToReturn.keySet()) {
                                Log.i(tag, "CustomGsonRequest: " + key + "=" + headersToReturn.get(key));
                            }
                        }
                        return headersToReturn;
                    }
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "getParams", null);
                    if (patch != null) {
                        if (!patch.callSuper())
                            return (Map<String, String>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                        return super.getParams();
                    } else {
                        if (params != null) {
                            if (RestPlatform.isInitialized()) {
                                Log.i(tag, "CustomGsonRequest: Params added ");
                                for (String key : params.keySet()) {
                                    Log.i(tag, "CustomGsonRequest: " + key + "=" + params.get(key));
                                }
                            }
                            return params;
                        } else {
                            // Volley's base getParams returns null, so a GET request sends no
                            // body.
                            return super.getParams();
                        }
                    }
                }

            };
            // 30 seconds becomes a 30000 ms socket timeout; zero retries means exactly one
            // attempt, so the backoff multiplier never takes effect and a timeout goes straight to
            // errorListener.
            request.setRetryPolicy(
                    new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30L),
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
    }

    /**
     * Returns the Volley request that callers add to the queue; the replay in errorListener reads
     * its URL, headers and tag.
     */
    public Request<T> getRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(CustomGsonRequest.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (Request<T>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CustomGsonRequest.this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            return request;
        }
    }

    void setTag(final String tag) {
        Patch patch = EvdezoCrashReporter.getPatch(CustomGsonRequest.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CustomGsonRequest.this).setArguments(new Object[]{tag}).toPatchJoinPoint());
        } else {
            // Here tag is the parameter, not the log-tag field; Volley uses it to group requests
            // for cancellation.
            this.request.setTag(tag);
        }
    }

}
