/*
 * Gson maps this response from capitalised JSON keys, and the token property takes its value from
 * the Message key.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class VisaNoOtpDisEnrollTokenResponse(
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Error")
    val error: String,
    @SerializedName("Message")
    val token: String,
    @SerializedName("Status")
    val status: String
)
