/*
 * Response for an OTP resend. Every field is nullable, so JSON keys missing from the reply leave
 * their fields null.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * remainingAttempts is kept as a String while OTPexpiry is an Int, so the attempts count needs
 * parsing before any numeric use.
 */
data class DaviplataResendOTPResponse(
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String?,
    @SerializedName("remainingAttempts")
    val remainingAttempts: String?,
    @SerializedName("OTPexpiry")
    val OTPexpiry: Int?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorCode")
    val errorCode: String?
)
