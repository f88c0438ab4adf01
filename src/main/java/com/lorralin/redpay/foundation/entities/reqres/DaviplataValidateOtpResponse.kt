/*
 * Holds a one-time-password validation reply that Gson maps from JSON, with each property tied to
 * its exact wire key through @SerializedName.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Only paymentStatus is declared nullable, and remainingAttempts is read as a String rather than a
 * number.
 */
data class DaviplataValidateOtpResponse(
    @SerializedName("paymentStatus") val paymentStatus: String?,
    @SerializedName("redirectionUrl") val redirectionUrl: String,
    @SerializedName("isConcluded") val isConcluded: Boolean,
    @SerializedName("remainingAttempts") val remainingAttempts: String,
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("errorCode") val errorCode: String
)
