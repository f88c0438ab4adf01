/*
 * Renders the add-card screen as a navigation destination, passing the latest RedPayState and the
 * shared action callback to AddCardScreenComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.AddCardScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class AddCardScreenContent(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading state.value during composition makes this destination recompose whenever the
        // held RedPayState changes, and actions raised by the screen go straight to onAction.
        AddCardScreenComponent(
            state = state.value,
            dispatch = onAction
        )
    }
}
