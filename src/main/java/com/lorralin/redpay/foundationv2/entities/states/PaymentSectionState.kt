/*
 * Pairs a section's data with its instrument states keyed by Int; sectionId is read from that
 * data.
 */
package com.lorralin.redpay.foundationv2.entities.states

import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData

data class PaymentSectionState(
    val paymentSectionData : PaymentSectionData,
    val paymentInstrumentStates : Map<Int, PaymentInstrumentState>,
) {
    val sectionId = paymentSectionData.sectionId
}
