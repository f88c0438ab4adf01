/*
 * Sends a seat booking as a GET request through GoCarsRestController and reports the outcome to a
 * BookSeatListener. A reply body is wrapped in a JSONObject and handed to the
 * RideDetailRequestResponse constructor, while network failures are converted by the inherited
 * parseError.
 */
package com.calretec.gocars.controller;

import android.app.Application;

import com.calretec.gocars.bean.ErrorData;
import com.calretec.gocars.bean.RideDetailRequestResponse;
import com.calretec.gocars.common.GoCarsRestController;
import com.rest.goibibo.CustomResponse;
import com.rest.goibibo.NetworkResponseError;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class JsonBookSeatDataParser extends JsonBaseDataParser {
    public void bookSeat(final Application application, String url, Map<String, String> params, final BookSeatListener listener) {
        GoCarsRestController.makeGetRequest(application, url, params, new CustomResponse.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        RideDetailRequestResponse responseData = null;
                        // If the body is not valid JSON, or the constructor throws JSONException,
                        // the exception is swallowed and responseData stays null.
                        try {
                            if (response != null) {
                                JSONObject jObject = new JSONObject(response.toString());
                                responseData = new RideDetailRequestResponse(jObject);
                            }
                        } catch (JSONException e) {
                        }

                        // onSuccess is called even when the response was null or could not be
                        // parsed, so implementations must accept a null argument.
                        listener.onSuccess(responseData);
                    }
                },
                new CustomResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkResponseError error) {
                        listener.onError(parseError(application, error));
                    }
                });
    }

    public interface BookSeatListener {
        void onSuccess(RideDetailRequestResponse data);

        void onError(ErrorData error);
    }
}
