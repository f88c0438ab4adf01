/*
 * Gson-mapped model of a boarding-point detail response: an envelope with a status code and error
 * text wraps one data object holding route details and optional point info. Classes nest to mirror
 * the JSON layout, and each property takes its JSON key from @SerializedName.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class BoardingPointDetailPoko(
    @SerializedName("data")
    val boardingPointData: BoardingPointData,
    @SerializedName("error")
    val error: String,
    @SerializedName("status")
    val status: Int
) {
    /**
     * Distance in metres arrives as a String, so callers must parse it before doing arithmetic.
     */
    data class BoardingPointData(
        @SerializedName("bpInfo")
        val bpInfo: BpInfo?,
        @SerializedName("cbp")
        val cbp: String,
        @SerializedName("distance")
        val distanceInMetres: String,
        @SerializedName("driverInfo")
        val driverInfo: DriverInfo,
        @SerializedName("orientation")
        val orientation: String,
        @SerializedName("polyline")
        val polyline: String
    ) {
        /**
         * Coordinates come twice: clat/clng as Doubles, lat/lng as nullable Strings. Orientation
         * here is an Int, while the parent's orientation is a String.
         */
        data class BpInfo(
            @SerializedName("address")
            val address: String?,
            @SerializedName("bpid")
            val bpId: String,
            @SerializedName("clat")
            val correctLatitude: Double,
            @SerializedName("clng")
            val correctLongitude: Double,
            @SerializedName("ias")
            val ias: Ias,
            @SerializedName("landmark")
            val landmark: String?,
            @SerializedName("lat")
            val lat: String?,
            @SerializedName("lng")
            val lng: String?,
            @SerializedName("name")
            val name: String,
            @SerializedName("orientation")
            val orientation: Int
        ) {
            data class Ias(
                @SerializedName("address")
                val address: String,
                @SerializedName("bpid")
                val bpid: String,
                @SerializedName("landmark")
                val landmark: String,
                @SerializedName("lat")
                val lat: String?,
                @SerializedName("lng")
                val lng: String?,
                @SerializedName("name")
                val name: String,
                @SerializedName("yblat")
                val yblat: String?,
                @SerializedName("yblng")
                val yblng: String?
            )
        }

        /**
         * With no properties, any driverInfo JSON maps to an empty instance, and Gson drops its
         * fields.
         */
        class DriverInfo
    }
}
