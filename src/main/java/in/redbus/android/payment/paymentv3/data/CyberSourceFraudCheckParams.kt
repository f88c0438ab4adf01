/*
 * Holds the fare, the passengers, the chosen payment instrument, an optional offer code and an
 * optional device fingerprint id as the inputs to a fraud check.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.GenericPaymentData

data class CyberSourceFraudCheckParams(
    val fare: Double,
    val passengers: List<BusCreteOrderRequest.Passenger>,
    val selectedPaymentInstrument: GenericPaymentData,
    val offerCode: String?,
    val deviceFingerPrintId: String? = null
){
    /**
     * Returns the first passenger whose isPrimaryPassenger() is true, or null when none is,
     * including when the list is empty.
     */
    fun getPrimaryPassenger() = passengers.firstOrNull { it.isPrimaryPassenger() }
}
