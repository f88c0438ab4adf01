/*
 * Gson fills this from a geocoding JSON answer: results, each with a place id, a formatted
 * address, and a geometry holding the point and the viewport box.
 */
package com.lorralin.mapsdk.gmapautocomplete.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding answer for an address: the matching places with their coordinates.
 */
public class GeoAddressModel {
    @SerializedName("status")
    private String status;
    /**
     * Starts empty so a missing results key reads as an empty list rather than null.
     */
    @SerializedName("results")
    private List<Result> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("place_id")
        private String placeId;
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("geometry")
        private Geometry geometry;

        public String getPlaceId() {
            return placeId;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        private LatLng location;
        /**
         * Uses the separate Viewport class, whose corners reuse this file's LatLng.
         */
        @SerializedName("viewport")
        private Viewport viewport;

        public LatLng getLocation() {
            return location;
        }

        public Viewport getViewport() {
            return viewport;
        }
    }

    public static class LatLng {
        /**
         * Decimal degrees as doubles; a missing lat or lng reads as 0.0, which is also a real
         * coordinate.
         */
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
