/*
 * Holds trip, fare, passenger, offer and payment-instrument details, plus an optional device
 * fingerprint, as read-only values for a fraud check.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection

import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

/**
 * Only deviceFingerPrintId has a default (null), so callers without a fingerprint can omit it.
 */
data class CyberSourceFraudCheckRequest(
    val sourceCity: String,
    val destinationCity: String,
    val busType: String,
    val departureTime: String,
    val fare: Double,
    val passengers: List<PassengerRequest>,
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
    val offerCode: String?,
    val isPartialCancellation: Boolean,
    val travelsName: String,
    val deviceFingerPrintId: String? = null
) {
    /**
     * Recomputed on each read, this gives the first passenger flagged primary, or null if no
     * passenger is flagged or the list is empty; any later flagged passengers are ignored.
     */
    val primaryPassenger: PassengerRequest?
        get() = passengers.firstOrNull { it.isPrimaryPassenger }
}
