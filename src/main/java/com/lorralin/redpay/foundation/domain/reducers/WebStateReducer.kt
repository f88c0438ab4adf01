/*
 * Reduces web payment actions on the in-progress payment collection state. Finishing, failing,
 * cancelling or going back marks the web view inactive and the web state not in progress, while an
 * update installs a new web state and marks the view active. Other actions return the state
 * unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.PaymentCollectionState.PaymentCollectionInProgressState

public val webStateReducer: (Action, RedPayState) -> RedPayState =
  { action, state ->
    if (action is WebPaymentAction) {
      val redPayState: RedPayState = state
      when (action) {
        is WebPaymentAction.CancelOngoingTransactionAction,
        is WebPaymentAction.PaymentProcessedSuccessfullyAction,
        is WebPaymentAction.PaymentProcessingFailedAction,
        is WebPaymentAction.TransactionFailedAction,
        is WebPaymentAction.UserPressedBackAction -> {
          // Expects the in-progress phase; any other phase makes this cast throw
          // ClassCastException. A null web state stays null.
          val paymentCollectionState =
            redPayState.paymentCollectionState as PaymentCollectionInProgressState
          val webState = paymentCollectionState.webState
          redPayState.copy(
            paymentCollectionState = paymentCollectionState.copy(
              webState = webState?.copy(
                isInProgress = false
              ),
              isWebViewActive = false
            )
          )
        }

        is WebPaymentAction.UpdateWebStateAction -> {
          // The same in-progress precondition applies here; the incoming web state replaces the
          // old one whole.
          redPayState.copy(
            paymentCollectionState =
            (redPayState.paymentCollectionState as PaymentCollectionInProgressState).copy(
              webState = action.webState,
              isWebViewActive = true
            )
          )
        }

        else -> redPayState
      }
    } else {
      state
    }
  }
