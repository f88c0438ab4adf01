/*
 * Renders the additional-fields input destination. The current RedPayState snapshot and the shared
 * onAction callback go straight into RedPayAdditionalFieldsInputScreenComponent, which sends its
 * events back as Actions.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.screens.RedPayAdditionalFieldsInputScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class AdditionalFieldsInputContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The value is read inside composition, so each new state in stateSource triggers
        // recomposition of the screen.
        val uiState = stateSource.value
        RedPayAdditionalFieldsInputScreenComponent(uiState, onAction)
    }
}
