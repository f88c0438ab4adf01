/*
 * Turns a failed network response into an ErrorData for the feature parsers that extend this
 * class. It reads the error body as UTF-8 JSON and maps it with Gson.
 */
package com.calretec.gocars.controller;

import android.content.Context;

import com.calretec.gocars.bean.ErrorData;
import com.google.gson.Gson;
import com.rest.goibibo.NetworkResponseError;

import in.redbus.android.R;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import org.json.JSONObject;

/**
 * Provides helper methods for individual Parsers
 *
 */
@EvdezoInclude
class JsonBaseDataParser {
    @SuppressWarnings("unused")
    private final String tag = "JsonBaseDataParser";

    ErrorData parseError(Context context, NetworkResponseError error) {
        ErrorData errorData = new ErrorData();
        Gson gson = new Gson();
        try {
            // Any failure here, including a missing response or body, leaves the blank ErrorData
            // created above in place.
            JSONObject jError = new JSONObject(new String(error.getNetworkResponse().data, "UTF-8"));
            L.debug("jError " + jError);
            errorData = gson.fromJson(jError.toString(), ErrorData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs on every path, so callers always have a displayable message even when the body
        // could not be read.
        errorData.setGenericError(context.getString(R.string.error_generic));
        return errorData;
    }
}
