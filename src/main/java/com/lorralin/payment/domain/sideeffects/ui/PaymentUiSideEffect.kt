/*
 * Collects event actions for as long as this composable stays in composition, drops timer actions,
 * and re-dispatches payment UI requests as their RedPay equivalents, passing on the message,
 * loading or text values. Pressing the timeout dialog's positive button becomes a navigate-back
 * dispatch.
 */
package com.lorralin.payment.domain.sideeffects.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

@Composable
fun PaymentUiSideEffect(
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit
) {
    // The constant Unit key starts the collector once, so recomposition does not restart it;
    // leaving composition cancels it.
    LaunchedEffect(Unit) {
        eventActions
            .filterNot { it is RedPayTimerAction }
            .collect {
                // With no else branch, any action not matched here is ignored.
                when (it) {
                    is PaymentUiAction.ShowToastAction -> {
                        dispatch(RedPayUiAction.ShowToastAction(it.message))
                    }

                    is PaymentUiAction.ShowSnackBarAction -> {
                        dispatch(RedPayUiAction.ShowSnackBarAction(it.message))
                    }

                    is PaymentUiAction.ToggleProgressBarAndMessageAction -> {
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(it.loading, it.text))
                    }

                    is RedPayUiAction.TimeOutDialogPositiveButtonPressedAction -> {
                        dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction())
                    }
                }
            }
    }
}
