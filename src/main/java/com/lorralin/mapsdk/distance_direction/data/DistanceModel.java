/*
 * Gson builds this nested tree from the JSON by the serialized names: answer, then rows, then
 * elements, then one distance and one duration per element. Route legs reuse the Distance and
 * Duration classes.
 */
package com.lorralin.mapsdk.distance_direction.data;

import com.google.gson.annotations.SerializedName;
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModelError;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance-matrix answer: rows[0].elements[i] is the distance from the origin to destination i.
 * An element's distance is meaningful only when its status is "OK".
 */
public class DistanceModel {
    @SerializedName("status")
    private String status;
    /**
     * Starts empty so a missing rows key reads as an empty list; an explicit JSON null still
     * leaves it null.
     */
    @SerializedName("rows")
    private List<Row> rows = new ArrayList<>();
    @SerializedName("error")
    private AutoModelError error;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

    public AutoModelError getError() {
        return error;
    }

    public static class Row {
        @SerializedName("elements")
        private List<Element> elements = new ArrayList<>();

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        @SerializedName("status")
        private String status;
        @SerializedName("distance")
        private Distance distance;
        @SerializedName("duration")
        private Duration duration;

        public String getStatus() {
            return status;
        }

        public Distance getDistance() {
            return distance;
        }

        public Duration getDuration() {
            return duration;
        }
    }

    /** Distance as display text and in metres. */
    public static class Distance {
        @SerializedName("text")
        private String distanceText;
        /**
         * Whole metres as a plain int; a missing value reads as 0, indistinguishable from a zero
         * distance.
         */
        @SerializedName("value")
        private int distanceValue;

        public String getDistanceText() {
            return distanceText;
        }

        public int getDistanceValue() {
            return distanceValue;
        }
    }

    /** Duration as display text and in seconds. */
    public static class Duration {
        @SerializedName("text")
        private String durationText;
        /**
         * Whole seconds, e.g. 5400 for an hour and a half; absent from the JSON it stays 0.
         */
        @SerializedName("value")
        private int durationValue;

        public String getDurationText() {
            return durationText;
        }

        public int getDurationValue() {
            return durationValue;
        }
    }
}
