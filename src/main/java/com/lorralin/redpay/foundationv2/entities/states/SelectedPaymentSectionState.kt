package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State

/**
 * State class for the selected payment section, which holds the state for the payment section and the selected
 * payment instrument.
 *
 * @param paymentSectionState The state for the payment section.
 * @param selectedPaymentInstrumentState The state for the selected payment instrument.
 *
 * @see PaymentSectionState
 * @see SelectedPaymentInstrumentState
 */
data class SelectedPaymentSectionState(
    val paymentSectionState: PaymentSectionState,
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState? = null,
) : State {
    /**
     * Unique identifier for the payment section.
     *
     * @return The section ID from the payment section state.
     */
    val sectionId: Int = paymentSectionState.sectionId
}
