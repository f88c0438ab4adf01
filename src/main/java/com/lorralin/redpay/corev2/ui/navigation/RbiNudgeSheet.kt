/*
 * Renders the RbiNudge dialog from the current RedPay state; unlike the neighbouring sheets, it
 * gets no separate dismiss lambda, only the raw action callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.RbiNudgeDialogComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class RbiNudgeSheet(
    private val redPayState: State<RedPayState>,
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Reading the value here makes recomposition follow state updates.
        val currentState = redPayState.value
        RbiNudgeDialogComponent(state = currentState, dispatch = onAction)
    }
}
