/*
 * Models a web payment reply parsed by Gson, where the outer envelope and its Payload each carry
 * their own error flag, code, message, request id and service.
 */
package com.lorralin.redpay.foundation.entities.reqres.dortarix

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
    /**
     * Read from the outer payload key; its own payload key fills innerPayload, which may be null.
     */
    data class Payload(
        @SerializedName("error") val error: Boolean,
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("payload") val innerPayload: InnerPayload?,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("service") val service: String
    ) {
        data class InnerPayload(
            @SerializedName("action") val action: String?
        )
    }
}
