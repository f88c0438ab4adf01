/*
 * Posts a ride search JSON body with query params through GoCarsRestController and delivers the
 * result to a RideListListener. Successful bodies are mapped directly onto
 * SearchRideRequestResponse with Gson, while failures are converted by the inherited parseError
 * using the application context.
 */
package com.calretec.gocars.controller;

import android.app.Application;

import com.calretec.gocars.bean.ErrorData;
import com.calretec.gocars.bean.SearchRideRequestResponse;
import com.calretec.gocars.common.GoCarsRestController;
import com.google.gson.Gson;
import com.rest.goibibo.CustomResponse;
import com.rest.goibibo.NetworkResponseError;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Map;

import org.json.JSONObject;

@EvdezoInclude
public class JsonRideListDataParser extends JsonBaseDataParser {

    /**
     * The listener comes before params and request in this signature, unlike the listener-last
     * order of the other parsers.
     */
    public void searchRides(final Application application, String url,
                            final RideListListener listener, Map<String, String> params, JSONObject request) {

        GoCarsRestController.makePostRequest(application, url, params, request, new CustomResponse.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        SearchRideRequestResponse responseData = null;
                        // A null response skips parsing, and onSuccess receives null.
                        if (response != null)
                            responseData = parseRides(response.toString());
                        listener.onSuccess(responseData);
                    }
                },
                new CustomResponse.ErrorListener() {

                    @Override
                    public void onErrorResponse(NetworkResponseError error) {
                        listener.onError(parseError(application.getApplicationContext(), error));
                    }
                });
    }

    /**
     * Mapping relies entirely on Gson matching JSON keys to SearchRideRequestResponse fields; keys
     * without a matching field are ignored, and fields with no key keep their defaults.
     */
    private SearchRideRequestResponse parseRides(String response) {
        Gson gson = new Gson();
        SearchRideRequestResponse responseData = gson.fromJson(response, SearchRideRequestResponse.class);
        return responseData;
    }

    public interface RideListListener {
        void onSuccess(SearchRideRequestResponse list);

        void onError(ErrorData error);
    }
}
