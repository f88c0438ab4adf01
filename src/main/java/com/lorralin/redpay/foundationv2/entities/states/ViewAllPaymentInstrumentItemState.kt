/*
 * Holds two optional Int-keyed maps, one of payment section UI states and one of payment section
 * states, both null by default.
 */
package com.lorralin.redpay.foundationv2.entities.states

data class ViewAllPaymentInstrumentItemState(
    val paymentUiItems: Map<Int, PaymentSectionUiState?>? = null,
    val paymentItems:Map<Int, PaymentSectionState?>? = null
)
