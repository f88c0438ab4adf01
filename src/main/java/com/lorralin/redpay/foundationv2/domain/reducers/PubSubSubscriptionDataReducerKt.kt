/*
 * Reduces pub/sub subscription actions into the RedPayState, mapping the request, its response and
 * its failure to Loading, Success and Error data containers. Each branch builds the next state
 * with data-class copies, so the incoming state object is not modified. Actions of any other type
 * return the incoming state unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundationv2.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val pubSubSubscriptionDataReducer: Reducer<RedPayState> = { action, state ->
    if (action is PubSubSubscriptionAction && state is RedPayState) {
        // This when has no else branch, so it compiles only because it covers every subtype; a new
        // PubSubSubscriptionAction subtype must get its own branch here.
        when (action) {
            is PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction -> {
                // The response from the action becomes the Success payload as is.
                val updatedData =
                    RedPayDataContainer.Success(
                        action.pubSubSubscriptionResponse
                    )

                // paymentCollectionInProgressState must be set before these actions arrive, or
                // `!!` throws NullPointerException. Each branch replaces only
                // pusSubSubscriptionDataState.
                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = updatedData
                    )
                )
            }

            is PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction -> {
                // The explicit type argument is needed because the exception alone gives the
                // compiler nothing to infer the payload type from; it matches the response type
                // used by the Success branch.
                val updatedData =
                    RedPayDataContainer.Error<PubSubSubscriptionResponse>(
                        action.exception
                    )
                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = updatedData
                    )
                )
            }

            is PubSubSubscriptionAction.GetPubSubSubscriptionDataAction -> {

                // The Get action marks the data as Loading; a later Received or Error action
                // replaces it with the outcome.
                val updatedData =
                    RedPayDataContainer.Loading

                state.copy(
                    paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                        pusSubSubscriptionDataState = updatedData
                    )
                )
            }
        }

    } else {
        // Non-matching actions return the same state instance.
        state
    }
}
