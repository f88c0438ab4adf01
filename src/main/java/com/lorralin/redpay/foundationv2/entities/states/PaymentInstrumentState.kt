/*
 * Models one payment instrument as a sealed family of states that each wrap the instrument's data;
 * subtypes add a saved UPI entry, saved-card details with consent and CVV fields, or a fixed
 * placeholder.
 */
package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse.SavedUPIs.UserUPI

sealed class PaymentInstrumentState(val paymentInstrumentData: PaymentInstrumentData) : State {

    /**
     * Read once from the passed data at construction, so it equals that data's instrumentId.
     */
    open val id = paymentInstrumentData.instrumentId

    data class GenericState(val instrumentData: PaymentInstrumentData): PaymentInstrumentState(instrumentData)

    data class SavedUPIState(
        val instrumentData: PaymentInstrumentData,
        val savedUpi: UserUPI?
    ) : PaymentInstrumentState(instrumentData)

    /**
     * The CVV starts null and is required by default; a new value needs copy.
     */
    data class SavedCardState(
        val instrumentData: PaymentInstrumentData,
        val savedCard: SavedCard,
        val card: Card,
        val isTokenizationConsentGiven : Boolean,
        val isSavedCardCvvRequired : Boolean = true,
        val cvv: String? = null
    ): PaymentInstrumentState(instrumentData)

    // Placeholder state with no real instrument behind it
    object ZeroState : PaymentInstrumentState(PaymentInstrumentData(-1, -1, -1, -1, instrumentName = "Zero"))
}
