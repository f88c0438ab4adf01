/*
 * Gson request body that pairs a numeric status with a tin string.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class UpdateWakeUpCallStatusBody(
    @SerializedName("status") val status: Int,
    @SerializedName("tin") val tin: String
)
