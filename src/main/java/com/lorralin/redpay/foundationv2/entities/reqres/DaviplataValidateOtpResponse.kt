/*
 * Holds the reply to an OTP validation call, which Gson fills from the JSON keys named in each
 * @SerializedName annotation.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Only paymentStatus is declared nullable. Gson sets fields reflectively, so a missing key can
 * still leave the other String properties null. remainingAttempts arrives as text and must be
 * parsed before use as a number.
 */
data class DaviplataValidateOtpResponse(
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String,
    @SerializedName("isConcluded")
    val isConcluded: Boolean,
    @SerializedName("remainingAttempts")
    val remainingAttempts: String,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("errorCode")
    val errorCode: String
)
