/*
 * Collects event actions once on entering composition, re-dispatching payment UI actions as RedPay
 * UI actions and turning a timeout dialog confirmation into an exit action.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

@Composable
fun PaymentUiSideEffect (
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit
) {
    // Keying on Unit starts collection once: recomposition does not restart it, and leaving
    // composition cancels it.
    LaunchedEffect(Unit) {
        // Timer actions are filtered out first, and any other unmatched action reaches the empty
        // else branch and is ignored.
        eventActions.filterNot { it is RedPayTimerAction }.collect { uiAction ->
            when (uiAction) {
                is PaymentUiAction.ShowToastAction -> {
                   // Fields pass through unchanged; only the action type changes.
                   dispatch(RedPayUiAction.ShowToastAction(uiAction.message))
                }
                is PaymentUiAction.ShowSnackBarAction -> {
                    dispatch(RedPayUiAction.ShowSnackBarAction(uiAction.message, uiAction.imageUrl))
                }
                is PaymentUiAction.ToggleProgressBarAndMessageAction -> {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(uiAction.loading, uiAction.text))
                }
                is RedPayUiAction.TimeOutDialogPositiveButtonPressedAction -> {
                    dispatch(PaymentAction.ProceedToExitAction())
                }
                else -> {
                }
            }
        }
    }
}
