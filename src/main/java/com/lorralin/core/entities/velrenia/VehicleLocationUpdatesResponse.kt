/*
 * Models a vehicle location-updates JSON response for Gson, with nested types for route positions,
 * the vehicle's own position and details, and a message. Each property is bound to its JSON key by
 * @SerializedName, so the key, not the Kotlin name, is what must match the payload.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * serviceNumber reads the key ybServiceNo, so renaming the property is harmless but changing the
 * annotation string breaks the mapping. restStops is typed List<Any>, so Gson yields generic
 * values for it, such as maps for objects and Double for numbers.
 */
data class VehicleLocationUpdatesResponse(
    @SerializedName("estimatedArrival")
    val estimatedArrival: String?,
    @SerializedName("etaSource")
    val etaSource: List<String>?,
    @SerializedName("gpsQuality")
    val gpsQuality: Int?,
    @SerializedName("inBetweenStops")
    val inBetweenStops: Int?,
    @SerializedName("isVehicleCrossedBoardingPoint")
    val isVehicleCrossedBoardingPoint: Boolean,
    @SerializedName("message")
    val message: Message?,
    @SerializedName("positions")
    val positions: List<Position>?,
    @SerializedName("restStops")
    val restStops: List<Any>,
    @SerializedName("ybServiceNo")
    val serviceNumber: String?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("timeStatus")
    val timeStatus: String?,
    @SerializedName("trackingType")
    val trackingType: String,
    @SerializedName("updatedOn")
    val updatedOn: String,
    @SerializedName("vehicleInfo")
    val vehicleInfo: VehicleInfo
) {
    /**
     * One entry of positions, holding coordinates plus scheduled and estimated times kept as raw
     * strings.
     */
    data class Position(
        @SerializedName("address")
        val address: String?,
        @SerializedName("estimatedTime")
        val estimatedTime: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("name")
        val name: String,
        @SerializedName("scheduleTime")
        val scheduleTime: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("type")
        val type: String
    )

    data class VehiclePosition(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("rotationAngle")
        val rotationAngle: Float
    )

    /**
     * vehiclePosition is read from the JSON key position and is nullable.
     */
    data class VehicleInfo(
        @SerializedName("contactNumber")
        val contactNumber: List<Long>?,
        @SerializedName("operatorName")
        val operatorName: String,
        @SerializedName("registrationNumber")
        val registrationNumber: String,
        @SerializedName("type")
        val type: String?,
        @SerializedName("position")
        val vehiclePosition: VehiclePosition?
    )

    data class Message(
        @SerializedName("level")
        val level: Int,
        @SerializedName("text")
        val text: String
    )
}
