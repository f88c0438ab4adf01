/*
 * Gson model of a Visa no-OTP disenrollment reply with capitalized JSON keys, where the token
 * field is read from the Message key.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class VisaNoOtpDisEnrollTokenResponse(
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Error")
    val error: String,
    @SerializedName("Message")
    val token: String,
    @SerializedName("Status")
    val status: String,
)
