/*
 * Wraps RedPayAdditionalFieldsInputScreenComponent as a navigation destination. It reads the
 * shared RedPayState holder on each composition and gives the component the injected callback as
 * its dispatcher.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.RedPayAdditionalFieldsInputScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Handles the RedPay additional fields input screen.
 */
internal class RedPayAdditionalFieldsScreenContent(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because state.value is read inside the composable, a new RedPayState in the holder
        // triggers recomposition with the fresh snapshot.
        RedPayAdditionalFieldsInputScreenComponent(
            state = state.value,
            dispatch = onAction
        )
    }
}
