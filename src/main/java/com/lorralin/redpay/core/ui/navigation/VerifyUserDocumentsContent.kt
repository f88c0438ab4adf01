/*
 * Renders the user-documents verification destination by passing the latest RedPayState and the
 * onAction callback to VerifyUserDocumentsScreenComponent. The screen reports its events back
 * through that callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.screens.VerifyUserDocumentsScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class VerifyUserDocumentsContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The State value is read during composition, so any update to stateSource recomposes this
        // destination with the new snapshot.
        val uiState = stateSource.value
        VerifyUserDocumentsScreenComponent(uiState, onAction)
    }
}
