/*
 * Holds the total price, its status, currency and note as strings, which Gson reads and writes
 * under keys matching the property names.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class GooglePayTransactionInfo(
  @SerializedName("totalPriceStatus") val totalPriceStatus: String,
  @SerializedName("totalPrice") val totalPrice: String,
  @SerializedName("currencyCode") val currencyCode: String,
  @SerializedName("transactionNote") val transactionNote: String
)
