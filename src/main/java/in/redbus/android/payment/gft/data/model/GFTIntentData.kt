/*
 * Carries an order id plus optional item uuid, status, error codes, bus-pass flag and passengers
 * as one immutable value; status defaults to GFT_REBOOK, and rs has no default.
 */
package `in`.redbus.android.payment.gft.data.model

import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

data class GFTIntentData(val orderId: String,
                         val onwardItemUuid: String? = null,
                         val status: String = "GFT_REBOOK",
                         val rs: Int?, val errorCode: String? = null,
                         val encErrorCode: String? = null,
                         val isBusPass: Boolean = false,
                         val passengerData: ArrayList<BusCreteOrderRequest.Passenger>? = null
)
