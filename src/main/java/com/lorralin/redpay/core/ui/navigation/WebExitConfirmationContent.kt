/*
 * Shows the web-exit confirmation dialog, feeding it the web payment data from the in-progress
 * collection. Closing the dialog dispatches DismissDialogAction through the same onAction used for
 * the dialog's other actions.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.dialogs.WebExitConfirmationDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class WebExitConfirmationContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val uiState = stateSource.value
        // A null anywhere in this chain does not skip rendering, unlike the transaction-steps
        // dialog. The dialog is still shown, with webPaymentData set to null.
        val webPaymentData = uiState.paymentCollectionInProgressState?.webState?.webPaymentData
        WebExitConfirmationDialogComponent(
            webPaymentData = webPaymentData,
            onAction = onAction,
            onDismissRequest = { onAction(RedPayNavigateAction.DismissDialogAction) },
        )
    }
}
