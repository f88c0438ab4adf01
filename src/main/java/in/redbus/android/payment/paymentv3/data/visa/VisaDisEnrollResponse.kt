/*
 * Maps a JSON response by its SerializedName keys: an event name wraps a payload, whose error
 * flag, code and message sit beside a nested payload carrying an action and a status.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

import com.google.gson.annotations.SerializedName

data class VisaDisEnrollResponse(
    @SerializedName("event")
    val event: String,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * Gson sets these fields by reflection, so a key missing from the JSON can leave a non-null
     * property null.
     */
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
            @SerializedName("status")
            val status: String
        )
    }
}
