/*
 * Holds a fraud-check reply that Gson maps from capitalised JSON keys such as ISFraud and
 * CheckSum.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Status is a plain Int and isFraud a Boolean, while bookingId, message and checkSum may be null.
 */
data class FraudCheckResponse(
    @SerializedName("Status") val status: Int,
    @SerializedName("BookingId") val bookingId: String?,
    @SerializedName("ISFraud") val isFraud: Boolean,
    @SerializedName("Message") val message: String?,
    @SerializedName("CheckSum") val checkSum: String?
)
