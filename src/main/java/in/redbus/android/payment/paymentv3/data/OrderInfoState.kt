/*
 * View state for the order section in which every field defaults to null or false, so
 * OrderInfoState() holds no order data, no error and both flags off. The error field can hold a
 * Throwable alongside the data or in place of it.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response

data class OrderInfoState(
    val initialOrderItemDetailSummary: OrderItem.OrderItemDetail.OrderSummary? = null,
    val orderItems: List<OrderItem>? = null,
    val totalFare: TotalFare? = null,
    val redBusWalletState: RedBusWalletState? = null,
    val showReschedulePayNowBottomSheet: Boolean = false,
    val zeroTotalPayableAmount: Boolean = false,
    val error: Throwable? = null,
    val response: BusGetOrderV3Response? = null
) : ViewState
