/*
 * Groups the four non-null strings of a refund request for one order item.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

data class RefundRequest(
        val refundMode: String,
        val refundReason: String,
        val orderUuid: String,
        val orderItemUuid:String

)
