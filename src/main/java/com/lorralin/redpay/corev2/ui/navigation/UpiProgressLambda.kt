/*
 * Renders the UPI progress destination, handing UpiProgressComponent the current RedPayState, the
 * EventAction flow, the action dispatcher and a callback; that callback reports visibility true
 * through onVisibility, then dispatches DismissBottomSheetAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.components.UpiProgressComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import com.alrovex.flywheel.EventAction
import kotlinx.coroutines.flow.Flow

internal class UpiProgressLambda(
    private val flow: Flow<EventAction>,
    private val onAction: (Action) -> Unit,
    private val onVisibility: (Boolean) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading value during composition makes this destination recompose whenever the holder's
        // RedPayState changes; the flow is passed on as given.
        val state = stateHolder.value
        UpiProgressComponent(
            state,
            flow,
            onAction,
            {
                onVisibility(true)
                onAction(RedPayNavigateAction.DismissBottomSheetAction)
            }
        )
    }
}
