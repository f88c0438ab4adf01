/*
 * Holds a payment-processing reply that Gson fills from JSON, binding each field to the key named
 * in its SerializedName annotation.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson does not check Kotlin nullability, so a key missing from the JSON can leave a non-null
 * field holding null.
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
    val remainingAttempts: String,

)
