/*
 * Applies card actions to the selected payment instrument inside RedPayState: a card draft update,
 * a CVV for a saved card and the saved card's tokenization consent flag. Each branch builds a new
 * SelectedPaymentInstrumentState and passes it, with the current state, to
 * updateSelectedPaymentInstrumentState, whose result is the next state. Every branch that changes
 * state needs a selected payment section and instrument. The two saved-card branches also need
 * that instrument to be a SavedCardState and throw IllegalStateException otherwise.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

internal val redPayCardStateReducer: Reducer<RedPayState> = { action, state ->
    if (action is RedPayCardAction && state is RedPayState) {
        when (action) {
            is RedPayCardAction.UpdateCardDraftAction -> {
                // Both !! assertions throw NullPointerException when no section or no instrument
                // is selected; copy keeps every other field of the selected instrument.
                state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.let { selectedPaymentInstrumentState ->
                    val newSelectedPaymentInstrumentState =
                        selectedPaymentInstrumentState.copy(cardDraftState = action.cardDraftState)
                    updateSelectedPaymentInstrumentState(
                        newSelectedPaymentInstrumentState,
                        state
                    )
                }
            }

            is RedPayCardAction.UpdateSavedCardCvvAction -> {
                val paymentInstrument =
                    state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                // as? turns an instrument that is not a saved card, or a missing one, into null,
                // which the elvis turns into IllegalStateException.
                val newPaymentInstrument =
                    (paymentInstrument as? PaymentInstrumentState.SavedCardState)?.copy(cvv = action.cvv)
                        ?: throw IllegalStateException(
                            "Required value was null."
                        )
                // Unlike the draft branch, this builds a fresh SelectedPaymentInstrumentState from
                // the instrument alone, so its other fields, such as cardDraftState, are not
                // copied from the previous selection.
                updateSelectedPaymentInstrumentState(
                    selectedPaymentInstrumentState = SelectedPaymentInstrumentState(
                        newPaymentInstrument
                    ),
                    state
                )

            }

            is RedPayCardAction.UpdateCardTokenizationConsentStatusAction -> {
                // If either id is null the action is ignored; the ids are only checked, so the
                // update always targets the current selection.
                if (action.sectionId != null && action.instrumentId != null) {
                    val paymentInstrument =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                    val newPaymentInstrument =
                        (paymentInstrument as? PaymentInstrumentState.SavedCardState)?.copy(
                            isTokenizationConsentGiven = action.isUserGivenConsentForTokenization
                        )
                            ?: throw IllegalStateException(
                                "Required value was null."
                            )
                    updateSelectedPaymentInstrumentState(
                        selectedPaymentInstrumentState = SelectedPaymentInstrumentState(
                            newPaymentInstrument
                        ),
                        state
                    )
                } else {
                    state
                }
            }

            else -> {
                // Any other RedPayCardAction leaves the state unchanged.
                state
            }
        }
    } else {
        state
    }
}
