/*
 * Holds eight non-null strings that Gson reads from JSON by their SerializedName keys.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Being a plain class, it lacks generated equals, copy and toString.
 */
class PhonePeEncryptedDataResponse(@SerializedName("orderId") val orderId: String, @SerializedName("transactionId") val transactionId: String, @SerializedName("body") val body: String, @SerializedName("checkSum") val checkSum: String, @SerializedName("apiEndPoint") val apiEndPoint: String, @SerializedName("callBackUrl") val callBackUrl: String, @SerializedName("callBackMode") val callBackMode: String, @SerializedName("xProvideId") val xProvideId: String)
