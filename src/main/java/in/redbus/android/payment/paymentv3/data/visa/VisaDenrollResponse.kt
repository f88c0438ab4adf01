/*
 * Gson model of a two-level nested response: an event name around a payload that carries error
 * details plus request and service identifiers.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

import com.google.gson.annotations.SerializedName

data class VisaDenrollResponse(
    @SerializedName("event") val event : String,
    @SerializedName("payload") val payload : Payload
) {

    data class Payload(
        @SerializedName("error") val error : Boolean,
        @SerializedName("errorCode") val errorCode : String,
        @SerializedName("errorMessage") val errorMessage : String,
        @SerializedName("payload") val payload : InnerPayload,
        @SerializedName("requestId") val requestId : String,
        @SerializedName("service") val service : String
    ) {

        /**
         * Innermost level, reached through payload.payload, holding only an action and a status
         * string.
         */
        data class InnerPayload(
            @SerializedName("action") val action : String,
            @SerializedName("status") val status : String
        )
    }
}
