/*
 * Builds fixed placeholder payment section and instrument states that use -1 for every id and for
 * the total count, so callers get displayable state without real data. Each call constructs new
 * objects, and the wallet and generic variants produce the same content.
 */
package com.lorralin.redpay.corev2.utilities

import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionState

object DummyDataProvider {
    fun provideWalletSectionState(): PaymentSectionState {
        // The section holds one instrument, keyed by -1, the same value as the placeholder
        // instrument id.
        return PaymentSectionState(
            providePaymentSectionData(),
            mapOf(-1 to provideWalletPaymentInstrumentState())
        )
    }

    /**
     * Delegates to the generic builder, so wallet placeholders carry the same instrument data.
     */
    fun provideWalletPaymentInstrumentState(): PaymentInstrumentState.GenericState {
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
            sectionId = -1,
            preferredSectionId = -1,
            clientId = -1,
            instrumentName = "Google Pay"
        )
    }

    fun providePaymentSectionData(): PaymentSectionData {
        // visibleInstrumentCount is 1, matching the single instrument in the sections above, while
        // totalInstrumentCount stays -1 and the image URL fields are null rather than empty.
        return PaymentSectionData(
            sectionName = "UPI Payments",
            translatedSectionName = "",
            clientId = -1,
            imagePosition = PaymentSectionData.ImagePosition.START,
            isSectionDisabled = false,
            isSectionExpandable = false,
            sectionId = -1,
            sectionImageUrls = null,
            sectionMessage = "",
            totalInstrumentCount = -1,
            footerId = -1,
            isSectionOverride = false,
            visibleInstrumentCount = 1,
            sectionPgChargeColor = "",
            sectionPgChangeMessage = "",
            isPgChargesApplicable = false,
            additionalImageUrl = null
        )
    }
}
