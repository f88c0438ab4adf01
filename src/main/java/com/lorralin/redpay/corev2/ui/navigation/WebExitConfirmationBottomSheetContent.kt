/*
 * Renders the web exit confirmation in a bottom sheet. It passes the web payment data of any
 * in-progress payment collection to WebExitConfirmationDialogComponent, together with the action
 * callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.dialogs.WebExitConfirmationDialogComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class WebExitConfirmationBottomSheetContent(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Either paymentCollectionInProgressState or its webState may be absent, and in that case
        // the dialog receives null data.
        val paymentCollectionInProgressState = state.value.paymentCollectionInProgressState
        // Dismissal is dispatched as the shared DismissDialogAction.
        WebExitConfirmationDialogComponent(
            data = paymentCollectionInProgressState?.webState?.webPaymentData,
            dispatch = onAction,
            onDismiss = { onAction(RedPayNavigateAction.DismissDialogAction) }
        )
    }
}
