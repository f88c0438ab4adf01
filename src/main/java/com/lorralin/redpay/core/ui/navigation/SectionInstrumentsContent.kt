/*
 * Renders the section instruments destination by handing the latest RedPayState and the onAction
 * dispatcher to SectionInstrumentsScreenComponent. The class holds no state of its own beyond
 * these two references.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.screens.SectionInstrumentsScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class SectionInstrumentsContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Because stateSource is Compose State, reading its value here makes a later change
        // schedule this call again with the new snapshot.
        val uiState = stateSource.value
        SectionInstrumentsScreenComponent(uiState, onAction)
    }
}
