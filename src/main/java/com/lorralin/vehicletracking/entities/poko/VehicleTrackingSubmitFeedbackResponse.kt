/*
 * Reads the reply to a feedback submission, where success arrives as an integer alongside a
 * message string.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleTrackingSubmitFeedbackResponse(
    @SerializedName("success")
    val success: Int,
    @SerializedName("message")
    val message: String
)
