/*
 * Maps the fraud-check reply from capitalized JSON keys. If a key is absent, Gson leaves status at
 * 0 and isFraud false.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class FraudCheckResponse(
    @SerializedName("Status")
    val status: Int,
    @SerializedName("BookingId")
    val bookingId: String?,
    @SerializedName("ISFraud")
    val isFraud: Boolean,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("CheckSum")
    val checkSum: String?
)
