/*
 * Holds the PhonePe call data that Gson maps from JSON: order and transaction ids, a body with its
 * checksum, and endpoint and callback details.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so it has no generated equals, copy or toString.
 */
class PhonePeEncryptedDataResponse(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("checkSum")
    val checkSum: String,
    @SerializedName("apiEndPoint")
    val apiEndPoint: String,
    @SerializedName("callBackUrl")
    val callBackUrl: String,
    @SerializedName("callBackMode")
    val callBackMode: String,
    @SerializedName("xProvideId")
    val xProvideId: String
)
