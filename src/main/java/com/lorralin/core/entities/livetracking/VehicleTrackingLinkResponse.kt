/*
 * Gson reads a reply's tracking URL, msg and status strings into this class.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class VehicleTrackingLinkResponse(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("tracking_url")
    val trackingUrl: String
)
