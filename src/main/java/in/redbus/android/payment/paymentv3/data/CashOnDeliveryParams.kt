/*
 * Groups the route, times, amount, chosen payment instrument, order id and passengers for a cash
 * on delivery payment into one value.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest.Passenger
import `in`.redbus.android.payment.common.GenericPaymentData

/**
 * Any use draws a compiler deprecation warning; primaryPassenger may be null.
 */
@Deprecated(message = "Feature disabled")
data class CashOnDeliveryParams(
    val source: String,
    val destination: String,
    val arrivalTime: String,
    val departureTime: String,
    val travelDate: String,
    val amountToPay: String,
    val selectedPaymentInstrument: GenericPaymentData,
    val primaryPassenger: Passenger?,
    val orderId: String,
    val passengerList: List<Passenger>
)
