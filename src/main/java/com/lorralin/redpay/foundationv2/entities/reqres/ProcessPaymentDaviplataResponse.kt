/*
 * Holds a payment-processing reply read by Gson, with @SerializedName tying each JSON key to its
 * property.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Only the error fields are declared nullable, but Gson can still leave any property null when its
 * key is absent; OTPexpiry and remainingAttempts arrive as strings.
 */
data class ProcessPaymentDaviplataResponse(
    @SerializedName("gateway")
    val gateway: String,
    @SerializedName("isConcluded")
    val isConcluded: Boolean,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("pgSessionToken")
    val pgSessionToken: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("OTPexpiry")
    val OTPexpiry: String,
    @SerializedName("remainingAttempts")
    val remainingAttempts: String
)
