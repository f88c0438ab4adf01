/*
 * Applies card actions to the selected payment instrument of a RedPayState and returns the state
 * unchanged for any other action. Each handled branch builds a new SelectedPaymentInstrumentState
 * from the current selection. It then passes that with the old state to
 * updateSelectedPaymentInstrumentState, whose result becomes the new state. The branches need a
 * selected section and instrument and throw when they are missing.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

/**
 * Composes `RedPayState` based on MVI `RedPayCardAction`
 * - *This method is not exposed to user of RedPay SDK, internal use only*
 *
 */
internal val redPayCardStateReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    if (action is RedPayCardAction) {
        val oldState = state
        when (val redPayAction = action) {
            is RedPayCardAction.UpdateCardDraftAction -> {
                // Both !! calls throw NullPointerException when no section or instrument is
                // selected; copy keeps the instrument's other fields and swaps in only the draft.
                val selectedSection = oldState.paymentInstrumentsState.selectedPaymentSectionState!!
                selectedSection.selectedPaymentInstrumentState!!.copy(
                    cardDraftState = redPayAction.cardDraftState
                ).let { updateSelectedPaymentInstrumentState(it, oldState) }
            }
            is RedPayCardAction.UpdateSavedCardCvvAction -> {
                // A new SelectedPaymentInstrumentState is built rather than copied, so only
                // paymentInstrumentState carries over and other fields take the constructor's
                // values; error throws IllegalStateException unless the current instrument is a
                // SavedCardState.
                SelectedPaymentInstrumentState(
                    paymentInstrumentState = (oldState.paymentInstrumentsState
                        .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState.takeIf {
                        it is PaymentInstrumentState.SavedCardState
                    } as? PaymentInstrumentState.SavedCardState
                        ?: error("Required value was null.")).copy(cvv = redPayAction.cvv)
                ).let { updateSelectedPaymentInstrumentState(it, oldState) }
            }
            is RedPayCardAction.UpdateCardTokenizationConsentStatusAction -> {
                when {
                    // The two ids only decide whether an update happens: the consent flag goes to
                    // the currently selected saved card, not one looked up by id, and if either id
                    // is null the state is returned as is.
                    redPayAction.sectionId != null && redPayAction.instrumentId != null -> {
                        SelectedPaymentInstrumentState(
                            paymentInstrumentState = (oldState.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState.takeIf {
                                it is PaymentInstrumentState.SavedCardState
                            } as? PaymentInstrumentState.SavedCardState ?: error(
                                "Required value was null.")).copy(isTokenizationConsentGiven = redPayAction.isUserGivenConsentForTokenization)
                        ).let { updateSelectedPaymentInstrumentState(it, oldState) }
                    } else -> {
                    oldState
                }
                }
            }
            else -> {
                oldState
            }
        }
    } else {
        state
    }
}
