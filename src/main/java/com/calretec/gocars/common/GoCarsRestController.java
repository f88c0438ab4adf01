/*
 * Sends JSON requests through the shared RestPlatform queue, passing the caller's headers and
 * callbacks through unchanged. A POST puts the common flavour and vertical keys into the caller's
 * body. A GET appends the same keys to the URL query and also sends them in an otherwise empty
 * body. Every request is queued under the class's simple name as its tag.
 */
package com.calretec.gocars.common;

import android.app.Application;

import com.android.volley.Request;
import com.rest.goibibo.CustomJSONObjectRequest;
import com.rest.goibibo.CustomResponse;
import com.rest.goibibo.RestPlatform;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class GoCarsRestController {
    private static final String LOG_TAG = GoCarsRestController.class.getSimpleName();

    public static void makePostRequest(Application app, String url, Map<String, String> headers, JSONObject data, CustomResponse.Listener
            listener, CustomResponse.ErrorListener errorListener) {
        CustomJSONObjectRequest jsonRequest = new CustomJSONObjectRequest(Request.Method.POST, url, addCommonParams(data), listener, errorListener, headers);
        jsonRequest.setMaxRetries(30000);
        RestPlatform.getInstance(app).addToRequestQueue(jsonRequest, LOG_TAG);
    }

    public static void makeGetRequest(Application app, String urlRequest, Map<String, String> headers, CustomResponse.Listener
            listener, CustomResponse.ErrorListener errorListener) {
        CustomJSONObjectRequest mJsonRequest = new CustomJSONObjectRequest(Request.Method.GET, appendCommonParams(urlRequest), addCommonParams(new JSONObject()), listener, errorListener, headers);
        mJsonRequest.setMaxRetries(30000);
        RestPlatform.getInstance(app).addToRequestQueue(mJsonRequest, LOG_TAG);
    }

    /**
     * Adds the keys to the object passed in and returns that same object, so a caller's data gains
     * them; put replaces any existing values under these names.
     */
    private static JSONObject addCommonParams(JSONObject params) {
        try {
            params.put("flavour", "android");
            params.put("vertical", "gocars");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Picks "&" or "?" by whether the URL already has a query. For example "x/y?a=1" becomes
     * "x/y?a=1&flavour=android&vertical=gocars".
     */
    private static String appendCommonParams(String url) {
        StringBuilder urlBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        urlBuilder.append("flavour").append("=").append("android&")
                .append("vertical").append("=").append("gocars");
        return urlBuilder.toString();
    }
}
