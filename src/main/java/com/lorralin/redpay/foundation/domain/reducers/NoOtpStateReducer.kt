/*
 * Folds no-OTP card eligibility and card-transaction actions into RedPayState, always returning a
 * new copy and never mutating the input. Eligibility results sit in a map keyed by card token
 * inside paymentInstrumentsState. The check, completion, removal and consent actions each rebuild
 * that map from a mutable copy. Transaction actions instead rewrite the in-progress payment
 * collection state, toggling shouldFinish and setting or clearing the card input data. The
 * expected order is a check, then its completion, then an optional consent update, then a
 * complete-transaction action, then a success, failure, cancel or back action.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

val noOtpStateReducer = { action: Action, state: RedPayState ->
    var newState = state
    if (action is RedPayAction) {
        // Only RedPayAction values reach these branches; any other action, or an unmatched
        // RedPayAction, falls through to the final newState and returns the input state as it was.
        when (action) {
            is NoOtpAction.CheckEligibilityAction -> {
                // Only raises the loading flag; existing eligibility entries stay, so results from
                // earlier checks remain visible while a new check runs.
                newState = state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                            loading = true
                        )
                    )
                )
            }

            is NoOtpAction.EligibilityCheckCompletedAction -> {
                val updatedItems =
                    state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems
                        .toMutableMap().apply {
                            // Incoming entries overwrite entries with the same token: with A and B
                            // stored and a result holding B and C, the map becomes A, then B from
                            // the new result, then C.
                            putAll(action.cardEligibilityCheckDataList)
                        }
                newState = state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                            loading = false,
                            cardEligibilityCheckDataItems = updatedItems
                        )
                    )
                )
            }

            is NoOtpAction.RemoveNoOtpEligibilityCheckDataAction -> {
                val updatedItems =
                    state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems
                        .toMutableMap().apply {
                            // Removing a token that has no entry leaves the map unchanged, but the
                            // state is still copied.
                            remove(action.cardToken)
                        }
                newState = state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                            cardEligibilityCheckDataItems = updatedItems
                        )
                    )
                )
            }

            is NoOtpAction.UpdateViesConsentStatusAction -> {
                val updatedItems =
                    state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems
                        .toMutableMap().apply {
                            // The token must already have an entry from a completed check;
                            // otherwise the !! throws a NullPointerException instead of adding an
                            // entry.
                            this[action.cardToken] =
                                this[action.cardToken]!!.copy(isUserOptedForVies = action.isUserOptedForVies)
                        }
                newState = state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                            cardEligibilityCheckDataItems = updatedItems
                        )
                    )
                )
            }

            is NoOtpAction.CompleteTransactionActionUsingViesAction -> {
                // Requires an in-progress payment collection, or the cast throws
                // ClassCastException. The branch stores the input data and sets shouldFinish to
                // true, and the native OTP branch below does the same.
                val paymentCollectionState =
                    state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
                newState = state.copy(
                    paymentCollectionState = paymentCollectionState.copy(
                        cardTransactionInputData = action.cardTransactionInputData,
                        shouldFinish = true
                    )
                )
            }

            is NoOtpAction.CompleteTransactionUsingNativeOtpAction -> {
                val paymentCollectionState =
                    state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
                newState = state.copy(
                    paymentCollectionState = paymentCollectionState.copy(
                        cardTransactionInputData = action.cardTransactionInputData,
                        shouldFinish = true
                    )
                )
            }

            is NoOtpAction.CardTransactionCompletedSuccessfullyAction, is NoOtpAction.CardTransactionFailedAction -> {
                // Success and failure both only reset shouldFinish and keep
                // cardTransactionInputData, unlike the cancel and back branch, which also clears
                // it.
                val paymentCollectionState =
                    state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
                newState = state.copy(
                    paymentCollectionState = paymentCollectionState.copy(
                        shouldFinish = false
                    )
                )
            }

            is WebPaymentAction.CancelOngoingTransactionAction,
            is WebPaymentAction.UserPressedBackAction -> {
                // Cancelling or pressing back drops the stored card input data and resets
                // shouldFinish, under the same in-progress cast precondition.
                val paymentCollectionState =
                    state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
                newState = state.copy(
                    paymentCollectionState = paymentCollectionState.copy(
                        cardTransactionInputData = null,
                        shouldFinish = false
                    )
                )
            }

            else -> Unit
        }
    }
    newState
}
