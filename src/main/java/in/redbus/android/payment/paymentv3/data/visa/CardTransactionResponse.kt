/*
 * Gson maps a card transaction event message onto nested data classes. The event name sits beside
 * an envelope with an error flag, error code and message, request id and service, and that
 * envelope wraps the order-level result.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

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
         * Only the two bank error fields are nullable. Gson fills fields by reflection, so any key
         * missing from the JSON still leaves its property null.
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
