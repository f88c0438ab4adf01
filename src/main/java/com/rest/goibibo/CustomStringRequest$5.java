/*
 * Sends a Volley string request with a fixed set of headers from the constructor. The same logic
 * as the sibling request class gives the header map back on each lookup, or an empty map if none
 * was given. When RestPlatform is initialized, it logs only the header names.
 */
package com.rest.goibibo;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@EvdezoInclude
class CustomStringRequest$5 extends StringRequest {
    /**
     * Not final, so whatever map this field holds when Volley asks for headers is the one
     * returned.
     */
    Map<String, String> headers;

    protected CustomStringRequest$5(int method, String url, Response.Listener<String> s,
                                    Response.ErrorListener t, Map<String, String> headers) {
        super(method, url, s, t);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers turn into an empty map, so Volley always gets a map back.
        final Map headersToPost = headers == null ? Collections.<String, String>emptyMap() : headers;
        if (RestPlatform.isInitialized()) {
            Log.i("RestPlatform", "CustomStringRequest: Headers added ");
            Set<String> keys = headersToPost.keySet();
            for (String key : keys) {
                // Header values may carry auth tokens, so only the names are logged
                Log.i("RestPlatform", "CustomStringRequest: " + key + "=***");
            }
        }
        return headersToPost;
    }
}
