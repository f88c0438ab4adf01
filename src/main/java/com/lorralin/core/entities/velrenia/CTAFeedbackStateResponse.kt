/*
 * Wraps the single boolean flag that Gson reads from the JSON key "status".
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class CTAFeedbackStateResponse(
    @SerializedName("status")
    val status: Boolean,
)
