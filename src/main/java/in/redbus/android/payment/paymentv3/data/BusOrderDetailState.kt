/*
 * Immutable view state for the bus order screen. Every field has a default, so an empty instance
 * is valid. The coupon part always holds a CouponState, which starts at Initial, while the other
 * parts stay null until they are set.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.base.ViewState
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response

data class BusOrderDetailState(
    val initialBusOrderSummary: BusOrderItem.BusOrder.BusOrderSummary? = null,
    val busOrderItems: List<BusOrderItem>? = null,
    val totalFare: TotalFare? = null,
    val redBusWalletState: RedBusWalletState? = null,
    val couponState: CouponState = CouponState(),
    val showReschedulePayNowBottomSheet: Boolean = false,
    val error: Throwable? = null,
    val response: BusGetOrderV3Response? = null,
) : ViewState
