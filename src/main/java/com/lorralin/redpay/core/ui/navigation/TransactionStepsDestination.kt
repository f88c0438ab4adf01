/*
 * Hosts the transaction steps screen as a navigation destination, giving it the event-action flow
 * and the current RedPayState read from a shared State holder.
 */
package com.lorralin.redpay.core.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.core.ui.screens.TransactionStepsScreenComponent
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow

internal class TransactionStepsDestination(
    private val flow: Flow<EventAction>,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Reading through the delegate makes this destination recompose whenever the holder gets a
        // new state; backStackEntry goes unused.
        val state by stateHolder
        TransactionStepsScreenComponent(flow, state)
    }

}
