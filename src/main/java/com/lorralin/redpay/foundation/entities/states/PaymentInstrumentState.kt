package com.lorralin.redpay.foundation.entities.states

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse

/**
 * Each subclass passes its instrumentData up here, so getId and getPaymentInstrumentData behave
 * the same for every state.
 */
sealed class PaymentInstrumentState(
    private val instrumentData: PaymentInstrumentData,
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
    object ZeroState : PaymentInstrumentState(PaymentInstrumentData(-1, -1, -1, -1, name = "Zero"))

    open fun getId() : Int = instrumentId

    fun getPaymentInstrumentData() : PaymentInstrumentData = instrumentData

    /**
     * Read once from the constructor argument when the state is built; getId returns this stored
     * value.
     */
    private val instrumentId = instrumentData.instrumentId
}
