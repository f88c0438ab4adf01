/*
 * Reduces transaction-steps actions into a new RedPayState. Load, success and error actions go
 * through a private helper that stores the result in whichever payment collection phase is
 * current, while item updates go straight into the UI state. Other action kinds, and phases the
 * helper does not handle, come back unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState

public val transactionStepsReducer: (Action, RedPayState) -> RedPayState =
  { action, state ->
    if (action is TransactionStepsAction) {
      val redPayState: RedPayState = state
      when (action) {
        is TransactionStepsAction.ErrorLoadingTransactionStepsAction -> {
          redPayState.reduce(RedPayDataContainer.Error<TransactionStepsResponse>(action.exception))
        }

        is TransactionStepsAction.GetTransactionStepsAction -> {
          redPayState.reduce(RedPayDataContainer.Loading)
        }

        is TransactionStepsAction.ReceivedTransactionStepsAction -> {
          redPayState.reduce(RedPayDataContainer.Success(action.transactionStepsResponse))
        }

        is TransactionStepsAction.UpdateTransactionStepItemUiStates -> {
          // Replaces the whole list of step item UI states rather than merging it with the
          // previous list.
          redPayState.copy(
            redPayUiState = redPayState.redPayUiState.copy(transactionStepItemUiStates = action.items)
          )
        }

        else -> redPayState
      }
    } else {
      state
    }
  }

/**
 * Writes the container into the current phase: the create-session phase keeps the whole container,
 * so loading and error stay visible, while the in-progress phase keeps only the container's data
 * as a nullable response. Any other phase returns the state as it is.
 */
private fun RedPayState.reduce(container: RedPayDataContainer<TransactionStepsResponse>): RedPayState {
  return when (val payState = paymentCollectionState) {
    is RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState -> {
      copy(
        paymentCollectionState = payState.copy(
          transactionStepsDataState = container
        )
      )
    }

    is RedPayState.PaymentCollectionState.PaymentCollectionInProgressState -> {
      copy(
        paymentCollectionState = payState.copy(
          transactionStepsResponse = container.data as TransactionStepsResponse?
        )
      )
    }

    else -> this
  }
}
