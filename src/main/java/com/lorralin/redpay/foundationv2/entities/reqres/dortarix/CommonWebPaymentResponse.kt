/*
 * Gson decodes a nested web payment reply. The outer envelope carries an error flag, code,
 * message, event, request id and service, and it wraps a Payload that repeats those fields except
 * event.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.dortarix

import com.google.gson.annotations.SerializedName

class CommonWebPaymentResponse(
    @SerializedName("error") val error: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("event") val event: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("service") val service: String,
    @SerializedName("payload") val payload: Payload
) {
    data class Payload(
        @SerializedName("error") val error: Boolean,
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("payload") val innerPayload: InnerPayload?,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("service") val service: String
    ) {
        /**
         * This sits two levels down. Both the inner payload and its action string may be absent,
         * so callers check for null before reading action.
         */
        data class InnerPayload(
            @SerializedName("action") val action: String?,
        )
    }
}
