/*
 * Gson reads one boolean from the JSON key status into this response.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class BpFeedbackStateResponse(
    @SerializedName("status") val status: Boolean
)
