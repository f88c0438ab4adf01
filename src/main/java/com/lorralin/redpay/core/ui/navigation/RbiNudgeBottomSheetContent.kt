/*
 * Shows the RBI nudge dialog component inside a bottom-sheet destination, using the full
 * RedPayState and the shared action callback. Closing it goes through a remembered callback that
 * sends the dismiss-bottom-sheet navigation action.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.RbiNudgeDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class RbiNudgeBottomSheetContent(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val state = this.stateHolder.value
        val ret = this.onAction
        // Remembering the dismiss object keeps it the same instance until onAction changes, so the
        // dialog does not get a new callback on each state change.
        val dismiss = remember(ret) { DismissRbiNudgeAction(ret) }

        RbiNudgeDialogComponent(
            state,
            this.onAction,
            dismiss
        )
    }
}

/**
 * Sends the dismiss navigation action through the callback held by this object. This is the same
 * action the other sheet destinations send.
 */
private class DismissRbiNudgeAction(private val onAction: (Action) -> Unit) :
    () -> Unit {

    override operator fun invoke() {
        this.dismiss(this.onAction)
    }

    private fun dismiss(onAction: (Action) -> Unit) {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
