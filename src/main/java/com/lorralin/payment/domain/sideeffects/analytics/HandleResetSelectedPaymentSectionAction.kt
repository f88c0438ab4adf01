/*
 * Sends a payment_section_cancelled analytics event for the currently selected payment section,
 * found through the selected section state.
 */
package com.lorralin.payment.domain.sideeffects.analytics

fun PaymentAnalyticsSideEffect.handleResetSelectedPaymentSectionAction() {
    val state = state()
    val selectedPaymentSectionItem =
        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.paymentSectionData
    // A null anywhere along that chain skips the event silently.
    selectedPaymentSectionItem?.let { item ->
        trackEvent(
            "payment_section_cancelled",
            mapOf(
                "sectionId" to item.sectionId,
                "sectionName" to item.sectionName,
                "page" to "Payment",
                "uxEventType" to "OnClick"
            )
        )
    }
}
