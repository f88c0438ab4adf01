/*
 * Groups the order items, total fare, wallet state, optional offer usage and savings text with the
 * raw order response. The zero-payable flag defaults to false, but sign-in status must always be
 * given.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

data class OrderInfoData(
    val orderItems: List<OrderItem>,
    val totalFare: TotalFare,
    val redBusWalletState: RedBusWalletState,
    val offerUsageState: PaymentScreenOfferState.OfferUsageState?,
    val totalAmountSavedText : String?,
    val response: BusGetOrderV3Response,
    val isTotalPayableAmountZero: Boolean = false,
    val isUserSignedIn: Boolean
)
