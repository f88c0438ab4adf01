/*
 * Builds fixed payment section and instrument states from hard-coded values. Each section state
 * wraps one instrument state under key -1. The wallet instrument state is the same generic state,
 * so wallet and generic section states hold equal data. Each call builds new objects.
 */
package com.lorralin.redpay.core.utilities

import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionState

object DummyDataProvider {

    fun provideGenericPaymentInstrumentState(): PaymentInstrumentState.GenericState {
        return PaymentInstrumentState.GenericState(
            instrumentData = providePaymentInstrumentData(),
        )
    }

    fun provideWalletSectionState(): PaymentSectionState {
        // The single entry keyed -1 is the only instrument this section state carries.
        return PaymentSectionState(
            paymentSectionData = providePaymentSectionData(),
            paymentInstrumentStates = mapOf(
                -1 to provideWalletPaymentInstrumentState()
            )
        )
    }

    fun provideWalletPaymentInstrumentState(): PaymentInstrumentState.GenericState {
        return provideGenericPaymentInstrumentState()
    }

    fun provideGenericSectionState(): PaymentSectionState {
        return PaymentSectionState(
            paymentSectionData = providePaymentSectionData(),
            paymentInstrumentStates = mapOf(
                -1 to provideGenericPaymentInstrumentState()
            )
        )
    }

    fun providePaymentSectionData(): PaymentSectionData {
        // The arguments after the section name are positional, so their order must match the
        // PaymentSectionData constructor. Adding or reordering its parameters changes which field
        // each value fills.
        return PaymentSectionData(
            sectionName = "UPI Payments",
            "",
            -1,
            PaymentSectionData.ImagePosition.START,
            false,
            false,
            -1,
            null,
            "",
            -1,
            -1,
            false,
            1,
            "",
            "",
            false,
            null,
        )
    }


    fun providePaymentInstrumentData(): PaymentInstrumentData {
        // The four leading -1 values are positional. Only the instrument name is passed by name.
        return PaymentInstrumentData(
            -1,
            -1,
            -1,
            -1,
            instrumentName = "Google Pay",
        )
    }
}
