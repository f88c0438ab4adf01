package com.lorralin.redpay.foundation.entities.states

import com.lorralin.redpay.foundation.entities.data.PaymentSectionData

/**
 * Represents the UI state for a payment section.
 *
 * Contains both the section data and the individual instrument states within that section.
 *
 * @property paymentSectionData Data for the section.
 * @property paymentInstrumentStates Map of integer keys to the individual instrument states.
 * @property sectionId Convenience property to access the section ID directly.
 *
 * @see PaymentSectionData
 * @see PaymentInstrumentState
 */
data class PaymentSectionState(
    val paymentSectionData: PaymentSectionData,
    val paymentInstrumentStates: Map<Int, PaymentInstrumentState>
) {
    /**
     * Stored once at construction and left out of equals, hashCode and toString; copy() recomputes
     * it from the new paymentSectionData.
     */
    val sectionId: Int = paymentSectionData.sectionId
}
