/*
 * Gson fills a route from one entry of a directions answer's routes array, reusing DistanceModel's
 * Distance and Duration for each leg.
 */
package com.lorralin.mapsdk.distance_direction.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions answer: its encoded overview line and its legs between waypoints.
 */
public class Route {
    @SerializedName("overview_polyline")
    private OverviewPolyline overviewPolyline;
    /**
     * No default list here, so a route whose JSON lacks legs returns null from getLegs.
     */
    @SerializedName("legs")
    private List<Leg> legs;

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public static class OverviewPolyline {
        /**
         * Stored still encoded; nothing here decodes it into coordinates.
         */
        @SerializedName("points")
        private String points;

        public String getPoints() {
            return points;
        }
    }

    public static class Leg {
        @SerializedName("distance")
        private DistanceModel.Distance distance;
        @SerializedName("duration")
        private DistanceModel.Duration duration;

        public DistanceModel.Distance getDistance() {
            return distance;
        }

        public DistanceModel.Duration getDuration() {
            return duration;
        }
    }
}
