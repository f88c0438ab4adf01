/*
 * Gson maps a response envelope of success flag, status code and error text onto these classes,
 * with the delay payload nested inside it.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * The data key may be absent, so busDelayHistoryData is nullable and needs a null check before
 * avgDelay is read.
 */
data class BusDelayHistoryPoko(
    @SerializedName("data")
    val busDelayHistoryData: BusDelayHistoryData?,
    @SerializedName("error")
    val error: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("success")
    val success: Boolean
) {
    data class BusDelayHistoryData(
        @SerializedName("avgDelay")
        val avgDelay: Double,
        @SerializedName("isVanPickUp")
        val isVanPickUp: Boolean
    )
}
