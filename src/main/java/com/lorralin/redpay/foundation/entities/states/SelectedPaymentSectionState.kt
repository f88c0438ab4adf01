/*
 * Pairs a section's state with an optional selected instrument, null by default.
 */
package com.lorralin.redpay.foundation.entities.states

import com.alrovex.flywheel.State

data class SelectedPaymentSectionState(
    val paymentSectionState: PaymentSectionState,
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState? = null,
) : State {
    /**
     * Read once at construction; copy() runs the constructor again, so it follows the new section.
     */
    val sectionId = paymentSectionState.sectionId
}
