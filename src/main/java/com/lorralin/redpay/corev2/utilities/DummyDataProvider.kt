package com.lorralin.redpay.corev2.utilities

import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionState

/**
 * Fixed sample states; numeric ids and resource fields are -1, and most text fields are empty.
 */
object DummyDataProvider {
    fun provideWalletSectionState(): PaymentSectionState {
        // The single instrument is keyed by -1, the same value as its instrumentId.
        return PaymentSectionState(
            providePaymentSectionData(),
            mapOf(-1 to provideWalletPaymentInstrumentState())
        )
    }

    fun provideWalletPaymentInstrumentState(): PaymentInstrumentState.GenericState {
        // Shares the generic instrument, so wallet and generic sections hold equal data.
        return provideGenericPaymentInstrumentState()
    }

    fun provideGenericSectionState(): PaymentSectionState {
        return PaymentSectionState(
            providePaymentSectionData(),
            mapOf(-1 to provideGenericPaymentInstrumentState())
        )
    }

    fun provideGenericPaymentInstrumentState(): PaymentInstrumentState.GenericState {
        return PaymentInstrumentState.GenericState(
            providePaymentInstrumentData()
        )
    }

    fun providePaymentInstrumentData(): PaymentInstrumentData {
        return PaymentInstrumentData(
            instrumentId = -1,
            instrumentIcon = -1,
            instrumentPayload = -1,
            instrumentTitle = -1,
            instrumentName = "Google Pay"
        )
    }

    fun providePaymentSectionData(): PaymentSectionData {
        return PaymentSectionData(
            sectionTitle = "UPI Payments",
            sectionSubtitle = "",
            sectionIcon = -1,
            imagePosition = PaymentSectionData.ImagePosition.START,
            isSectionCollapsed = false,
            isSectionCollapsable = false,
            sectionId = -1,
            sectionType = null,
            applyCouponBlock = "",
            showOrNotBlock = -1,
            section = -1,
            showCheckBox = false,
            totalPayableAmount = 1,
            applyCouponText = "",
            upiPrimaryText = "",
            showIconForPayBy = false,
            payByText = null
        )
    }
}
