/*
 * Models the transactionInfo JSON block of GooglePaySdkInputParams, and Gson uses the annotated
 * field names.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * totalPrice is a String, so its format is whatever the caller passes in.
 */
data class GooglePayTransactionInfo constructor(
    @SerializedName("totalPriceStatus")
    val totalPriceStatus: String,
    @SerializedName("totalPrice")
    val totalPrice: String,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("transactionNote")
    val transactionNote: String
)
