/*
 * Picks one response to a back press by checking payment state in a fixed priority order and
 * stopping at the first match. Only the in-progress collection branch waits for a reply. The other
 * branches dispatch an action, and one also pops the navigation stack.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortCreatePaymentCollectionSessionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortCurrentInitialPaymentCollectionProcessAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortPaymentCollectionPreCheckAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction.ShowTransactionStepsExitConfirmationDialogAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.RedPayUiState.Destination
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The order of checks sets the priority. For example, a collection that is in progress is handled
 * before the transaction-steps screen check, even while that screen is showing.
 */
private suspend fun handleOnBackPressedAction(
    action: (action: RedPayAction) -> Unit,
    navController: NavController,
    redPayState: State<RedPayState>,
) {
    if (redPayState.value.paymentCollectionInProgressState?.isPaymentCollectionInProgress == true) {
        val redPayWebPaymentAction = WebPaymentAction.OnBackPressAction()
        action.invoke(redPayWebPaymentAction)
        // The back press is passed to the web payment flow, which may complete the deferred. A
        // true reply or no reply within 300 ms leaves the collection running.
        val isBackupApiCallRequired =
            withTimeoutOrNull(300L) {
                redPayWebPaymentAction.completableDeferred.await()
            }
        // A timeout (null) does not cancel; only an explicit false does
        if (isBackupApiCallRequired == false) {
            action.invoke(
                PaymentCollectionCancelledAction(
                    UserCancelledException()
                )
            )
        }
        return
    }

    // Back on the transaction steps screen opens an exit confirmation dialog instead of cancelling
    // directly.
    if (redPayState.value.redPayUiState.destination == Destination.S_TRANSACTION_STEPS) {
        action(ShowTransactionStepsExitConfirmationDialogAction)
        return
    }

    // A collection state that exists but is not marked in progress is cancelled here without
    // waiting for any reply.
    if (redPayState.value.paymentCollectionInProgressState != null) {
        action.invoke(
            PaymentCollectionCancelledAction(
                UserCancelledException()
            )
        )
        // Removes S_WEB and everything above it from the back stack, so the web screen does not
        // stay visible after the cancel.
        navController.popBackStack(route = Destination.S_WEB.name, inclusive = true)
        return
    }

    // Session creation is checked before the pre-check and initial states, so it wins when both
    // are set.
    if (redPayState.value.paymentCollectionCreateSessionState != null) {
        action.invoke(AbortCreatePaymentCollectionSessionAction)
        return
    }

    if (redPayState.value.paymentCollectionPreCheckState != null) {
        action.invoke(AbortPaymentCollectionPreCheckAction)
        return
    }

    if (redPayState.value.paymentCollectionInitialState?.inProgress == true) {
        action.invoke(AbortCurrentInitialPaymentCollectionProcessAction)
        return
    }
    // The route of the current back stack entry is compared with S_HOME. A null entry or route
    // does not match and falls through to the generic back action.
    if (navController.currentBackStackEntry?.destination?.route == Destination.S_HOME.name) {
        action.invoke(RedPayNavigateAction.BackAction.HandleBackPressAction)
        return
    }
    action.invoke(RedPayNavigateAction.BackAction.InvokeBackPressAction)
}
