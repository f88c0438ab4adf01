/*
 * Holds a Gson-parsed reply carrying a message, a status string and a tracking URL.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class VehicleTrackingLinkResponse(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("tracking_url")
    val trackingUrl: String
)
