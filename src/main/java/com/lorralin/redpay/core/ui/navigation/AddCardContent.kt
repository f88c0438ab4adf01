/*
 * Renders the add-card destination by passing the current RedPayState and the action callback to
 * AddCardScreenComponent. Events from the screen go back out through onAction.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.screens.AddCardScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class AddCardContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Reading State.value during composition subscribes this call to the holder. Each new
        // RedPayState therefore recomposes the screen.
        val uiState = stateSource.value
        AddCardScreenComponent(uiState, onAction)
    }
}
