/*
 * Sends a payment_section_selected analytics event for the section recorded as selected in the
 * state that is passed in.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.states.RedPaymentScreenState

fun PaymentAnalyticsSideEffect.handleSetSelectedPaymentSectionAction(state: RedPaymentScreenState) {
    // The state must already hold the selected section; otherwise this throws
    // IllegalStateException before any tracking.
    val selectedPaymentSectionItem =
        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.paymentSectionData
            ?: throw IllegalStateException("Required value was null.")
    trackEvent(
        "payment_section_selected",
        mapOf(
            "sectionId" to selectedPaymentSectionItem.sectionId,
            "sectionName" to selectedPaymentSectionItem.sectionName,
            "page" to "Payment",
            "uxEventType" to "OnClick"
        )
    )
}
