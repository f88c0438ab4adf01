/*
 * Holds a web payment response that Gson parses into three nested levels: an outer envelope, a
 * payload that repeats the error and request fields, and an inner payload with the action, an
 * optional URL, dropout reasons and realtime session details. Each property is bound to the JSON
 * key named in @SerializedName.
 */
package com.lorralin.redpay.dortarix.entities.reqres

import com.google.gson.annotations.SerializedName

data class WebPaymentResponse(
    @SerializedName("error") val error: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("event") val event: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("service") val service: String,
    @SerializedName("payload") val payload: Payload
) {
    /**
     * The JSON key "payload" occurs at this level too; innerPayload is only the Kotlin name for
     * it.
     */
    data class Payload(
        @SerializedName("error") val error: Boolean,
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("payload") val innerPayload: InnerPayload,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("service") val service: String
    ) {
        /**
         * Only dropoutReason and url are nullable here, so only those two are typed to be absent.
         */
        data class InnerPayload(
            @SerializedName("action") val action: String,
            @SerializedName("dropoutReason") val dropoutReason: DropoutReason?,
            @SerializedName("realtime") val realtime: Realtime,
            @SerializedName("url") val url: String?
        ) {

            /**
             * The list sits under its own "dropoutReason" key, so the JSON nests dropoutReason
             * inside dropoutReason.
             */
            data class DropoutReason(
                @SerializedName("dropoutReason") val dropoutReason: List<String>
            )

            /**
             * isWrapper is read as a String, not a Boolean; backPressed and lastVisitedUrl are the
             * nullable fields.
             */
            data class Realtime(
                @SerializedName("backPressed") val backPressed: Boolean?,
                @SerializedName("clientId") val clientId: String,
                @SerializedName("customerId") val customerId: String,
                @SerializedName("environment") val environment: String,
                @SerializedName("isWrapper") val isWrapper: String,
                @SerializedName("lastVisitedUrl") val lastVisitedUrl: String?,
                @SerializedName("merchantId") val merchantId: String,
                @SerializedName("merchantLoader") val merchantLoader: String,
                @SerializedName("requestId") val requestId: String
            )
        }
    }
}
