/*
 * Sends the payment_collection_successful event, describing the selected payment instrument when
 * the current state holds one.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import kotlinx.coroutines.CoroutineScope

@Suppress("NestedBlockDepth")
internal fun CoroutineScope.paymentCollectionSuccessfulAnalytics(
    effect: PaymentAnalyticsSideEffect
) {
    val state = effect.state()
    val selectedPaymentInstrumentData = state.redPayState.selectedPaymentInstrumentData
    // With no instrument selected, the event is still sent but with an empty property map, so
    // consumers must handle missing keys.
    val properties: Map<String, Any?> = selectedPaymentInstrumentData?.let {
        mapOf(
            "sectionId" to it.sectionId,
            "sectionName" to it.sectionName,
            "instrumentId" to it.instrumentId,
            "instrumentName" to effect.getInstrumentName(it.instrumentName),
            "page" to "Payment",
            "uxEventType" to "OnClick",
            "isPreferredInstrument" to it.isPreferredInstrument
        )
    } ?: mapOf()
    effect.trackEvent("payment_collection_successful", properties)
}
