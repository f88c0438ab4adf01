/*
 * Models a cancellation response whose PascalCase JSON keys map onto Kotlin properties, covering
 * charges, refund amount, cancelled seats, order details and success flags.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties (addons, seat details, new ticket, seat names) may hold null.
 * CancelledAddons and SeatNames are typed Any?, so Gson picks their runtime type from whatever
 * JSON arrives.
 */
data class CancelResponse(
        @SerializedName("BusinessUnit")
    val businessUnit: String,
        @SerializedName("CancellationCharges")
    val cancellationCharges: Float,
        @SerializedName("CancelledAddons")
    val cancelledAddons: Any?,
        @SerializedName("CancelledSeatNames")
    val cancelledSeatNames: List<String>,
        @SerializedName("CancelledSeatDetails")
        val cancelledSeatDetails: Map<String, String>?,
        @SerializedName("Country")
        val country: String,
        @SerializedName("IsRefundSuccess")
        val isRefundSuccess: Boolean,
        @SerializedName("Message")
        val message: String,
        @SerializedName("NeftRefundSupported")
        val neftRefundSupported: Boolean,
        @SerializedName("NewTicket")
        val newTicket: String?,
        @SerializedName("OrderId")
        val orderId: String,
        @SerializedName("RefundAmount")
        val refundAmount: Float,
        @SerializedName("SalesChannel")
        val salesChannel: String,
        @SerializedName("SeatNames")
        val seatNames: Any?,
        @SerializedName("SelectedLanguage")
        val selectedLanguage: String,
        @SerializedName("Status")
        val status: Boolean
)
