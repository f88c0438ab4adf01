/*
 * Holds the response fields Gson reads for a PhonePe payment step: the order and transaction IDs,
 * a body string with its checksum, the API endpoint, and the callback URL and mode.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode, toString or
 * copy, and instances compare by reference. Every field is a non-null String.
 */
class PhonePeEncryptedDataResponse( @SerializedName("orderId")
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
