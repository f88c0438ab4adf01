/*
 * OTP resend response read by Gson. Every field is nullable, so absent keys stay null.
 * remainingAttempts arrives as a string while OTPexpiry is an integer.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class DaviplataResendOTPResponse(
    @SerializedName("paymentStatus") val paymentStatus: String?,
    @SerializedName( "redirectionUrl") val redirectionUrl: String?,
    @SerializedName("remainingAttempts") val remainingAttempts: String?,
    @SerializedName("OTPexpiry") val OTPexpiry: Int?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("errorCode") val errorCode: String?
)
