/*
 * Gson maps a card transaction reply onto these nested data classes: the event name wraps a
 * service envelope with error fields and a request id, and that envelope wraps the order's action,
 * id and status.
 */
package com.lorralin.redpay.foundation.entities.reqres.visa

import com.google.gson.annotations.SerializedName

data class CardTransactionResponse(
    @SerializedName("event")
    val event: String,
    @SerializedName("payload")
    val payload: Payload
) {
    data class Payload(
        @SerializedName("error")
        val error: Boolean,
        @SerializedName("errorCode")
        val errorCode: String,
        @SerializedName("errorMessage")
        val errorMessage: String,
        @SerializedName("payload")
        val payload: InnerPayload,
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("service")
        val service: String
    ) {
        data class InnerPayload(
            @SerializedName("action")
            val action: String,
            @SerializedName("orderId")
            val orderId: String,
            @SerializedName("status")
            val status: String,
            @SerializedName("bankErrorCode")
            val bankErrorCode: String?,
            @SerializedName("bankErrorMessage")
            val bankErrorMessage: String?
        )
    }
}
