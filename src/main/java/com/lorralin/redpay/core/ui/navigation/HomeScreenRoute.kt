package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.screens.HomeScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Composes [HomeScreenComponent] as a navigation destination.
 */
internal class HomeScreenRoute(
    private val onAction: (Action) -> Unit,
    private val onSelect: @Composable () -> Unit,
    private val onConfirm: @Composable () -> Unit,
    private val onCancel: (@Composable () -> Unit)?,
    private val currentState: State<RedPayState>,
) {
    /**
     * Reading currentState.value here makes this destination recompose whenever the state changes.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // R8's names: onSelect is the header, onConfirm the content and onCancel the footer content.
        HomeScreenComponent(
            state = currentState.value,
            dispatch = onAction,
            headerContent = onSelect,
            content = onConfirm,
            bottomContent = onCancel
        )
    }
}
