/*
 * Holds the refund details of a cancelled booking as one value: order identifiers, cancelled
 * passengers, amount and timing, insurance refund texts and claim links, and flags for the refund
 * screen.
 */
package `in`.redbus.android.busBooking.velrenia.entities

/**
 * Only cancelledDate and the three Boolean flags must be given; refundStatusMessage defaults to
 * null.
 */
data class RefundData(
    val tin: String?,
    val uuId: String?,
    val orderId: String?,
    val orderUuid: String?,
    val cancelledPassengers: MutableMap<String, String?>?,
    val refundAmount: String?,
    val cancelledDate: String,
    val refundDateTime: String?,
    val travelProtectRefundText: String?,
    val travelProtectClaimLink: String?,
    val coverGeniusRefundText: String?,
    val coverGeniusClaimLink: String?,
    val refundStatusMessage : String? = null,
    val isRefundAmountAvailable: Boolean,
    val isQuickRefundUiEnabled: Boolean,
    val refundMode: Int?,
    val timeTakenForRefundCredit: String?,
    val arn: String?,
    val showViewRefundButton : Boolean
)
