/*
 * Tracks fetching of pub-sub subscription data in the in-progress phase's
 * pusSubSubscriptionDataState, using RedPayDataContainer. A get request sets Loading, a received
 * response sets Success with that response, and an error sets Error holding the exception. Every
 * branch requires a non-null paymentCollectionInProgressState and throws NullPointerException
 * otherwise. Any action that is not a PubSubSubscriptionAction passes through unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal val pubSubSubscriptionDataReducer: (Action, RedPayState) -> RedPayState =
    { action, state ->
        if (action !is PubSubSubscriptionAction) {
            // Returning early lets the when below smart-cast to PubSubSubscriptionAction. Since
            // that when has no else branch, it must cover every subtype, and a new subtype needs a
            // branch here.
            state
        } else when (action) {
            is PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction -> {
                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = RedPayDataContainer.Error(action.exception)
                    )
                )
            }

            is PubSubSubscriptionAction.GetPubSubSubscriptionDataAction -> {
                // Loading replaces any earlier Success or Error, so a repeated fetch discards the
                // previous result until the new one arrives.
                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = RedPayDataContainer.Loading
                    )
                )
            }

            is PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction -> {
                // The response is wrapped as given, with no check on its contents.
                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = RedPayDataContainer.Success(action.pubSubSubscriptionResponse)
                    )
                )
            }
        }
    }
