/*
 * Maps a payment-options reply from capitalised Gson keys to camelCase fields: a notification
 * message, payment types and validation errors.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentResponse(
    @SerializedName("NotificationMessage") val notificationMessage: String,
    @SerializedName("PaymentType") val paymentType: List<PaymentType>,
    @SerializedName("ValidationErrors") val validationErrors: String
)
