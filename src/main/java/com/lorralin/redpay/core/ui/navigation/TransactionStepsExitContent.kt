/*
 * Shows the confirmation dialog for leaving the transaction steps, but only when the in-progress
 * payment carries a section id. Dismissing the dialog dispatches DismissDialogAction; other
 * choices in the dialog go out through onAction.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.dialogs.TransactionStepsExitConfirmationDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class TransactionStepsExitContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val uiState = stateSource.value
        // Any null in this chain returns early, so nothing is drawn on that composition. That
        // covers no collection in progress, no instrument state or data, and no section id.
        val sectionId = uiState.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId ?: return
        TransactionStepsExitConfirmationDialogComponent(
            transactionSessionExpiringIn = sectionId,
            dispatch = onAction,
            onDismiss = { onAction(RedPayNavigateAction.DismissDialogAction) },
        )
    }
}
