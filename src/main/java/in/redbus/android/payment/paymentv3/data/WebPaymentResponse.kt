/*
 * Maps, via Gson, the JSON of a web payment message: an envelope with an error flag, code,
 * message, event, request id and service wraps a Payload with the same fields, which wraps an
 * InnerPayload holding an action, an optional url, optional dropout reasons and a Realtime block
 * of client, customer and merchant details. @SerializedName fixes each JSON key, so renaming a
 * Kotlin property leaves the wire format unchanged.
 */
package `in`.redbus.android.payment.paymentv3.data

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
     * innerPayload is read from the JSON key "payload", so that key appears at two depths:
     * envelope.payload.payload.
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
        val service: String,
    ) {
        /**
         * dropoutReason and url are nullable, so either may be absent.
         */
        data class InnerPayload(
            @SerializedName("action")
            val action: String,
            @SerializedName("dropoutReason")
            val dropoutReason: DropoutReason?,
            @SerializedName("realtime")
            val realtime: Realtime,
            @SerializedName("url")
            val url: String?,
        ) {
            /**
             * The list sits under a key of the same name, so the JSON reads "dropoutReason":
             * {"dropoutReason": [...]}.
             */
            data class DropoutReason(
                @SerializedName("dropoutReason")
                val dropoutReason: List<String>,
            )

            /**
             * isWrapper is a String, not a Boolean. backPressed and lastVisitedUrl are the only
             * nullable fields here.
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
                val requestId: String,
            )
        }
    }
}
