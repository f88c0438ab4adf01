/*
 * Presents the user-document verification screen as a navigation destination, handing the current
 * RedPayState snapshot and the action callback to VerifyUserDocumentsScreenComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.VerifyUserDocumentsScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class VerifyUserDocumentsScreenContent(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because state.value is read here, any change to the held RedPayState recomposes this
        // screen with the new value.
        VerifyUserDocumentsScreenComponent(
            state = state.value,
            dispatch = onAction
        )
    }
}
