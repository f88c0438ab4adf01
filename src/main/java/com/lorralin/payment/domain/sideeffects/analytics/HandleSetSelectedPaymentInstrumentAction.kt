/*
 * Sends a payment_instrument_selected analytics event when an instrument is picked. The action's
 * ids decide only whether to track at all; every reported field is read from the state that is
 * passed in.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction

fun PaymentAnalyticsSideEffect.handleSetSelectedPaymentInstrumentAction(
    action: RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction,
    state: RedPaymentScreenState
) {
    // Section 79 and instrument id -1 are not tracked
    if (79 != action.sectionId && -1 != action.instrumentId) {
        // The fields come from the state's selected instrument, not from the action, so the state
        // must already hold the new selection. A null at any step of the chain throws
        // IllegalStateException and no event is sent.
        val selectedPaymentInstrumentItem =
            state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
                ?: throw IllegalStateException("Required value was null.")
        trackEvent(
            "payment_instrument_selected",
            mapOf(
                "sectionId" to selectedPaymentInstrumentItem.sectionId,
                "sectionName" to selectedPaymentInstrumentItem.sectionName,
                "instrumentId" to selectedPaymentInstrumentItem.instrumentId,
                "instrumentName" to getInstrumentName(
                    selectedPaymentInstrumentItem.instrumentName
                ),
                "page" to "Payment",
                "uxEventType" to "OnClick",
                "isPreferredInstrument" to selectedPaymentInstrumentItem.isPreferredInstrument
            )
        )
    }
}
