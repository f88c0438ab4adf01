/*
 * Renders the home route by passing the current RedPayState, the action callback and four
 * composable slots unchanged to HomeScreenComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.HomeScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

private class RedPayHomeContent(
    private val onAction: (action: Action) -> Unit,
    private val content1: @Composable () -> Unit,
    private val content2: @Composable () -> Unit,
    private val content3: @Composable () -> Unit,
    private val content4: @Composable () -> Unit,
    private val stateHolder: State<RedPayState>
) {
    /**
     * The state is read through stateHolder.value during composition, so the home screen
     * recomposes when that State changes; the four slots are forwarded in order, content1 through
     * content4.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) = HomeScreenComponent(
        stateHolder.value,
        onAction,
        content1,
        content2,
        content3,
        content4
    )
}
