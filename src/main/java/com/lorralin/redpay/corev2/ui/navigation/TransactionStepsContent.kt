package com.lorralin.redpay.corev2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.TransactionStepsScreenComponent
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.alrovex.flywheel.EventAction
import kotlinx.coroutines.flow.Flow

// START: Transaction Steps Screen Components----------------------
private class TransactionStepsContent(
    private val flow: Flow<EventAction>,
    private val stateHolder: State<RedPayState>
) {
    /**
     * Transaction steps route: passes the flow through unchanged, together with the
     * current RedPayState; no arguments are read from the entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        TransactionStepsScreenComponent(flow, stateHolder.value)
    }
}
