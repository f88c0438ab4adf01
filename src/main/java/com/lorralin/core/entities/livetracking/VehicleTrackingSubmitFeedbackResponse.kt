/*
 * Gson reads the feedback submission reply into an integer success value and a message.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class VehicleTrackingSubmitFeedbackResponse(
    @SerializedName("success")
    val success: Int,
    @SerializedName("message")
    val message: String
)
