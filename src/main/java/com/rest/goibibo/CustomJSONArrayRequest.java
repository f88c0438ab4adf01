/*
 * Adapts Volley callbacks to the CustomResponse listeners. A successful response is cast to
 * JSONArray and passed to successListener, and a VolleyError is wrapped in a NetworkResponseError
 * before it reaches errorListener. The two Volley listeners are package-visible fields for a
 * request to use.
 */
package com.rest.goibibo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import org.json.JSONArray;

@EvdezoInclude
class CustomJSONArrayRequest {
    private CustomResponse.Listener<JSONArray> successListener;
    private CustomResponse.ErrorListener errorListener;

    Response.Listener responseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            forwardResponse((JSONArray) response);
        }

        public void forwardResponse(JSONArray response) {
            successListener.onResponse(response);
        }
    };

    Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            errorListener.onErrorResponse(new NetworkResponseError(error));
        }
    };
}
