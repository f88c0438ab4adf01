/*
 * Gson model of a web payment response, nested in three levels. The outer envelope and Payload
 * both carry an error flag, error code, message, request id and service. InnerPayload holds the
 * action, optional dropout reasons, realtime session details and an optional url. JSON keys come
 * from the SerializedName annotations, so renaming a Kotlin property does not change the mapping.
 */
package com.lorralin.redpay.juspayv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class WebPaymentResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("event")
    val event: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("service")
    val service: String,
    @SerializedName("payload")
    val payload: Payload,
) {
    /**
     * The innerPayload property reads the JSON key "payload", so the JSON nests a payload object
     * inside another payload object.
     */
    data class Payload(
        @SerializedName("error")
        val error: Boolean,
        @SerializedName("errorCode")
        val errorCode: String,
        @SerializedName("errorMessage")
        val errorMessage: String,
        @SerializedName("payload")
        val innerPayload: InnerPayload,
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("service")
        val service: String
    ) {
        /**
         * Only dropoutReason and url are declared nullable here, so only those two are typed as
         * possibly absent.
         */
        data class InnerPayload(
            @SerializedName("action")
            val action: String,
            @SerializedName("dropoutReason")
            val dropoutReason: DropoutReason?,
            @SerializedName("realtime")
            val realtime: Realtime,
            @SerializedName("url")
            val url: String?
        ) {
            /**
             * The key "dropoutReason" appears twice, as in
             * {"dropoutReason":{"dropoutReason":["a","b"]}}: an object holding a list under the
             * same name.
             */
            data class DropoutReason(
                @SerializedName("dropoutReason")
                val dropoutReason: List<String>
            )

            /**
             * isWrapper is a String rather than a Boolean, so its JSON value is read as text.
             */
            data class Realtime(
                @SerializedName("backPressed")
                val backPressed: Boolean?,
                @SerializedName("clientId")
                val clientId: String,
                @SerializedName("customerId")
                val customerId: String,
                @SerializedName("environment")
                val environment: String,
                @SerializedName("isWrapper")
                val isWrapper: String,
                @SerializedName("lastVisitedUrl")
                val lastVisitedUrl: String?,
                @SerializedName("merchantId")
                val merchantId: String,
                @SerializedName("merchantLoader")
                val merchantLoader: String,
                @SerializedName("requestId")
                val requestId: String
            )
        }
    }
}
