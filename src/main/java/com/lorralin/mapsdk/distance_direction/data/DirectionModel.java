/*
 * Gson fills these fields from a directions JSON answer by their serialized names; callers check
 * the status, then read the routes or the error object shared with the other maps answers.
 */
package com.lorralin.mapsdk.distance_direction.data;

import com.google.gson.annotations.SerializedName;
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModelError;

import java.util.List;

/**
 * Directions answer: the routes found, best first.
 */
public class DirectionModel {
    @SerializedName("status")
    private String status;
    @SerializedName("routes")
    private List<Route> routes;
    @SerializedName("error")
    private AutoModelError error;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public AutoModelError getError() {
        return error;
    }
}
