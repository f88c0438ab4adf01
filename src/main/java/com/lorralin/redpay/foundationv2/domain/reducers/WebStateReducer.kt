/*
 * Updates the web part of the in-progress payment collection state in response to web payment
 * actions. An update action stores the new web state and marks it as updated, while back, success,
 * failure and cancel actions stop its progress and clear that mark. Any other action leaves the
 * state untouched.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Both handled branches cast paymentCollectionState to PaymentCollectionInProgressState, so they
 * expect a collection to be in progress when these actions arrive.
 */
val webStateReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    var newState = state
    if (action is WebPaymentAction) {
        newState = when (action) {
            is WebPaymentAction.UpdateWebStateAction -> {
                // The incoming web state replaces the stored one entirely, and the updated flag is
                // set to true.
                state.copy(
                    paymentCollectionState = (state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState).copy(
                        webState = action.webState,
                        isWebStateUpdated = true
                    )
                )
            }

            is WebPaymentAction.UserPressedBackAction,
            is WebPaymentAction.PaymentProcessedSuccessfullyAction,
            is WebPaymentAction.PaymentProcessingFailedAction,
            is WebPaymentAction.TransactionFailedAction,
            is WebPaymentAction.CancelOngoingTransactionAction -> {
                // The stored web state is kept with only isInProgress set to false; a null web
                // state stays null.
                state.copy(
                    paymentCollectionState = (state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState).copy(
                        webState = (state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionInProgressState).webState?.copy(
                            isInProgress = false
                        ),
                        isWebStateUpdated = false
                    )
                )
            }

            else -> {
                // Unlisted web payment actions return the current state.
                newState
            }
        }
    }
    newState
}
