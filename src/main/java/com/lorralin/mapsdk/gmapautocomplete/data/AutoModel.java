/*
 * Gson fills this from an autocomplete JSON answer; callers check the status and read the
 * predictions, or the error object that in-house answers carry.
 */
package com.lorralin.mapsdk.gmapautocomplete.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Place-autocomplete answer.
 */
public class AutoModel {
    @SerializedName("status")
    private String status;
    /**
     * Empty by default, so a missing predictions key gives an empty list.
     */
    @SerializedName("predictions")
    private List<AutoPrediction> predictions = new ArrayList<>();
    @SerializedName("error")
    private AutoModelError error;

    public String getStatus() {
        return status;
    }

    public List<AutoPrediction> getPredictions() {
        return predictions;
    }

    public AutoModelError getError() {
        return error;
    }
}
