package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Handles the [RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction] for the card section.
 *
 * This function is triggered when a payment section is selected. It checks if the selected section is section 74 and if it shows no visible instruments.
 * If both conditions are met, it automatically selects the first enabled payment instrument within that section.
 *
 * @param action The action containing the ID of the newly selected payment section.
 * @param state The current state of the application, used to retrieve the list of available payment instruments.
 * @param effect The side effect containing the [dispatch] function to trigger a state change.
 */
internal fun handleSetSelectedPaymentSectionAction(
    action: RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction,
    state: RedPayState,
    effect: AddCardSideEffect,
) {
    // Only section 74 is handled here; selecting any other section leaves the instrument selection
    // untouched.
    if (action.sectionId == 74) {
        // Throws IllegalStateException if no section state is selected when section 74 is chosen.
        val selectedPaymentSectionState =
            checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState)
        // Disabled instruments are dropped first so the automatic pick can never land on one.
        val paymentInstruments = selectedPaymentSectionState.paymentInstrumentStates
            .filterValues { it.paymentInstrumentData.isDisabled.not() }
        if (selectedPaymentSectionState.paymentSectionData.visibleInstrumentCount == 0) {
            // Takes the first key in map iteration order, and selects nothing if
            // every instrument is disabled.
            val defaultSelectedKey = paymentInstruments.keys.firstOrNull() ?: return
            val setSelectedPaymentInstrumentAction =
                RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                    instrumentId = defaultSelectedKey,
                    sectionId = 74
                )
            effect.dispatch(setSelectedPaymentInstrumentAction)
        }
    }
}
