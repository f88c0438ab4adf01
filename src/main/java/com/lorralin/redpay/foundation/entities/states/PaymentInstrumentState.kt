package com.lorralin.redpay.foundation.entities.states

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse

/**
 * Each subclass passes its instrumentData up here, so id and paymentInstrumentData behave
 * the same for every state.
 */
sealed class PaymentInstrumentState(
    val paymentInstrumentData: PaymentInstrumentData,
) : State {
    data class GenericState(
        val instrumentData: PaymentInstrumentData
    ) : PaymentInstrumentState(instrumentData)

    data class SavedCardState(
        val instrumentData: PaymentInstrumentData,
        val savedCard: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        val card: Card,
        val isTokenizationConsentGiven: Boolean,
        val cvv: String? = null,
    ) : PaymentInstrumentState(instrumentData)

    // Placeholder state backed by instrument data with -1 ids
    object ZeroState : PaymentInstrumentState(PaymentInstrumentData(-1, -1, -1, -1, instrumentName = "Zero"))

    /**
     * Read once from the constructor argument when the state is built.
     */
    open val id = paymentInstrumentData.instrumentId
}
