/*
 * Sends a payment_instrument_cancelled analytics event for the instrument currently selected in
 * the side effect's own state(). When no instrument is selected, nothing is tracked.
 */
package com.lorralin.payment.domain.sideeffects.analytics

fun PaymentAnalyticsSideEffect.handleResetSelectedPaymentInstrumentAction() {
    // State is read here through state(), while the set handlers are given it as a parameter.
    val state = state()
    val selectedPaymentInstrument = state.redPayState.selectedPaymentInstrumentData
    selectedPaymentInstrument?.let { item ->
        trackEvent(
            "payment_instrument_cancelled",
            mapOf(
                "sectionId" to item.sectionId,
                "sectionName" to item.sectionName,
                "instrumentId" to item.instrumentId,
                "instrumentName" to getInstrumentName(item.instrumentName),
                "page" to "Payment",
                "uxEventType" to "OnClick",
                "isPreferredInstrument" to item.isPreferredInstrument
            )
        )
    }
}
