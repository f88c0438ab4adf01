/*
 * Gson reads a card transaction reply into three nested data classes: an event name with an
 * envelope, the envelope's error flag, code, message, request id and service, and an inner result
 * for one order.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.visa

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
        /**
         * Action, order id and status give the transaction outcome; only the two bank error fields
         * are nullable, so a reply may omit them.
         */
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
