/*
 * Reads the selected payment instrument from the current state and sends a
 * payment_collection_completed event with its section, instrument and preferred flag as
 * dimensions, tagged as an OnClick on the Payment page.
 */
package com.lorralin.payment.domain.sideeffects.analytics

internal fun PaymentAnalyticsSideEffect.trackPaymentCollectionCompletion() {
    val state = state()
    val redPayState = state.redPayState
    val selectedPaymentInstrumentData = redPayState.selectedPaymentInstrumentData

    // With no instrument selected the event still goes out, carrying an empty map; the instrument
    // name is sent as stored, not passed through getInstrumentName.
    val instrumentDimension = selectedPaymentInstrumentData?.let {
       mapOf(
            "sectionId" to selectedPaymentInstrumentData.sectionId,
            "sectionName" to selectedPaymentInstrumentData.sectionName,
            "instrumentId" to selectedPaymentInstrumentData.instrumentId,
            "instrumentName" to selectedPaymentInstrumentData.instrumentName,
           "page" to "Payment",
           "uxEventType" to "OnClick",
           "isPreferredInstrument" to selectedPaymentInstrumentData.isPreferredInstrument,
        )
    } ?: emptyMap()
    trackEvent(
        key = "payment_collection_completed",
        extra = instrumentDimension
    )
}
