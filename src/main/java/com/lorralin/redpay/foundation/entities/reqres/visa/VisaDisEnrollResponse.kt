/*
 * Gson maps a dis-enroll reply onto nested data classes: the event name wraps an envelope with an
 * error flag, code, message, request id and service, whose inner payload holds only the action and
 * status.
 */
package com.lorralin.redpay.foundation.entities.reqres.visa

import com.google.gson.annotations.SerializedName

data class VisaDisEnrollResponse(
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
         * Unlike the card transaction reply, this carries no order id or bank error fields.
         */
        data class InnerPayload(
            @SerializedName("action")
            val action: String,
            @SerializedName("status")
            val status: String
        )
    }
}
