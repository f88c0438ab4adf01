/*
 * Shows the UPI progress bottom dialog from the current RedPayState and a Flow of event actions.
 * Visibility is reported in two steps: false each time this destination composes, then true,
 * followed by the dismiss-bottom-sheet navigation action, when the remembered dismiss callback
 * runs. Both steps use the same onVisibilityChange callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.UpiProgressBottomDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.alrovex.flywheel.EventAction
import kotlinx.coroutines.flow.Flow

internal class UpiProgressBottomSheetContent(
    private val onVisibilityChange: (Boolean) -> Unit,
    private val progressFlow: Flow<EventAction>,
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This runs in the composable body, so it fires on every recomposition, for example after
        // each RedPayState change, not only when the sheet first appears.
        this.onVisibilityChange(false)
        val state = this.stateHolder.value
        val flow = this.progressFlow
        val onAction = this.onAction
        val dismissWrapper = this.onVisibilityChange
        // Keyed on both callbacks, so a new reference for either one rebuilds the dismiss object.
        val dismiss = remember(dismissWrapper, onAction) {
            DismissUpiProgressAction(onVisibilityChange = dismissWrapper, onAction = onAction)
        }
        UpiProgressBottomDialogComponent(
            state,
            flow,
            onAction,
            dismiss
        )
    }
}

/**
 * The constructor values are copied into private fields in init; the behaviour is the same as
 * declaring them as constructor properties.
 */
private class DismissUpiProgressAction(
    onVisibilityChange: (Boolean) -> Unit,
    onAction: (Action) -> Unit
) : () -> Unit {

    private val onVisibilityChange: (Boolean) -> Unit

    private val onAction: (Action) -> Unit

    init {
        this.onVisibilityChange = onVisibilityChange
        this.onAction = onAction
    }

    override operator fun invoke() {
        this.dismiss()
    }

    /**
     * Order: the visibility callback gets true before the dismiss action is sent. Any code that
     * runs on that action therefore already sees the updated visibility.
     */
    private fun dismiss() {
        this.onVisibilityChange.invoke(true)
        this.onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
