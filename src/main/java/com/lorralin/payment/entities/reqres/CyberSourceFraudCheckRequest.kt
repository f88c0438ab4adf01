/*
 * Bundles what a fraud check needs: fare, passengers, the chosen payment instrument, an optional
 * offer code and device fingerprint id, and picks the primary passenger.
 */
package com.lorralin.payment.entities.reqres

import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

data class CyberSourceFraudCheckRequest(
    val fare: Double,
    val passengers:List<PassengerRequest>,
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
    val offerCode: String?,
    val deviceFingerPrintId: String? = null
){
    /**
     * Returns the first passenger flagged primary, or null when the list is empty or none is
     * flagged.
     */
    fun getPrimaryPassenger() = passengers.find { it.isPrimaryPassenger }
}
