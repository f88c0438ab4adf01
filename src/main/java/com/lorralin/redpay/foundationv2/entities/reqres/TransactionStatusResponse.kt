/*
 * Holds one transaction-status poll reply as read by Gson. The isConcluded and paymentStatus
 * fields report the outcome, while pollingTimeInSeconds and the JSON key pollingCount, exposed as
 * maxCount, carry the polling settings.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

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
    val errorMessage: String?,
    @SerializedName("pollingTimeInSeconds")
    val pollingTimeInSeconds: Int = 0,
    @SerializedName("pollingCount")
    val maxCount: Int = 1
)
