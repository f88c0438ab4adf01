/*
 * Shows the transaction-steps exit confirmation inside a bottom sheet. It needs no RedPayState,
 * only the action callback, which serves both the dialog's actions and its dismissal.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.dialogs.TransactionStepsExitConfirmationDialogComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction

internal class TransactionStepsExitBottomSheetContent(
    private val onAction: (Action) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Dismissal becomes DismissDialogAction, so it takes the same dispatch path as the other
        // navigation actions.
        TransactionStepsExitConfirmationDialogComponent(
            dispatch = onAction,
            onDismiss = { onAction(RedPayNavigateAction.DismissDialogAction) }
        )
    }
}
