/*
 * Holds one transaction's status as Gson maps it from JSON keys named like the properties.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a missing isConcluded key at false and does not enforce paymentStatus being
 * non-null.
 */
data class TransactionStatusResponse(
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("isConcluded")
    val isConcluded: Boolean,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String?,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("errorMessage")
    val errorMessage: String?
)
