/*
 * Renders the add-UPI screen for a navigation destination, giving it the current RedPay state
 * snapshot and the action callback, so that screen events flow back out through onAction.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.screens.AddUpiScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class AddUpiComposable(
    private val state: State<RedPayState>,
    private val onAction: (Action) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Reading state.value here makes Compose recompose the screen whenever the state holder
        // changes.
        AddUpiScreenComponent(
            state = state.value,
            dispatch = onAction
        )
    }
}
