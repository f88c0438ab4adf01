/*
 * Records transaction step loading in the active payment collection state and stores the UI item
 * states for those steps. Error, Get and Received actions map to Error, Loading and Success
 * containers and go through the private reduce extension. UpdateTransactionStepItemUiStates
 * replaces redPayUiState.transactionStepItemUiStates outright.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val transactionStepsReducer = { action: Action, state: RedPayState ->
    if (action is TransactionStepsAction) {
        when (action) {
            is TransactionStepsAction.ErrorLoadingTransactionStepsAction -> state.reduce(RedPayDataContainer.Error(action.exception))
            is TransactionStepsAction.GetTransactionStepsAction -> state.reduce(RedPayDataContainer.Loading)
            is TransactionStepsAction.ReceivedTransactionStepsAction -> state.reduce(RedPayDataContainer.Success(action.transactionStepsResponse))

            is TransactionStepsAction.UpdateTransactionStepItemUiStates -> {
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        transactionStepItemUiStates = action.items
                    )
                )
            }

            else -> state
        }
    } else {
        state
    }
}

// Stores the transaction steps result in whichever payment collection state is active
private fun RedPayState.reduce(container: RedPayDataContainer<TransactionStepsResponse>): RedPayState {
    // Binding paymentCollectionState to temp lets each branch smart-cast it and call that
    // subtype's copy; any other collection state returns this, so the result is dropped.
    return when (val temp = paymentCollectionState) {
        is RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState -> {
            copy(
                paymentCollectionState = temp.copy(transactionStepsDataState = container)
            )
        }

        is RedPayState.PaymentCollectionState.PaymentCollectionInProgressState -> {
            // The in-progress state holds a plain nullable response, so only container.data is
            // kept here rather than the container itself.
            copy(
                paymentCollectionState = temp.copy(
                    transactionStepsResponse = container.data as TransactionStepsResponse?
                )
            )
        }

        else -> {
            this
        }
    }
}
