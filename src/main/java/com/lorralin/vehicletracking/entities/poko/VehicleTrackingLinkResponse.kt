/*
 * Holds the JSON reply that carries a vehicle tracking link, with Gson mapping the tracking_url
 * key onto trackingUrl.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleTrackingLinkResponse(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("tracking_url")
    val trackingUrl: String
)
