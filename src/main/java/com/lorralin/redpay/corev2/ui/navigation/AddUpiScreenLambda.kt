/*
 * Renders the add-UPI screen for a navigation destination by passing the current RedPayState and
 * the action dispatcher to AddUpiScreenComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.screens.AddUpiScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class AddUpiScreenLambda(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading value during composition subscribes this call to the holder, so a new
        // RedPayState recomposes the screen.
        val state = stateHolder.value
        AddUpiScreenComponent(state, onAction)
    }
}
