package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal suspend fun AddCardSideEffect.handleSetSelectedPaymentSectionAction(
    action: RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction,
    state: RedPayState,
) {
    // Only section 74 is handled here, and every other section is ignored.
    if (action.sectionId != 74) return
    val paymentSectionState = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
    )

    val selectedPaymentInstrumentStates =
        paymentSectionState.paymentInstrumentStates.filterValues { !it.paymentInstrumentData.isDisabled }

    // A visible count of 0 marks the priority saved-card section. Its first enabled instrument, in
    // map order, is selected, and nothing is selected if all are disabled.
    val isPrioritySavedCardSection =
        paymentSectionState.paymentSectionData.visibleInstrumentCount == 0

    if (isPrioritySavedCardSection) {
        val firstInstrumentId = selectedPaymentInstrumentStates.keys.firstOrNull() ?: return
        dispatch(
            RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                instrumentId = firstInstrumentId,
                sectionId = 74
            )
        )
    }
}
