/*
 * Hosts the web screen as a navigation destination, choosing between the DortaRix and native web
 * screen components by a constructor flag and passing either one the current RedPayState and the
 * dispatch callback.
 */
package com.lorralin.redpay.core.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.ui.screens.DortaRixWebScreenComponent
import com.lorralin.redpay.core.ui.screens.NativeWebScreenComponent
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * showDortaRix is fixed at construction, so one instance always shows the same web screen.
 */
internal class WebScreenDestination(
    private val showDortaRix: Boolean,
    private val dispatch: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Reading through the delegate makes this destination recompose whenever the shared state
        // changes; backStackEntry goes unused.
        val state by stateHolder
        if (showDortaRix) {
            DortaRixWebScreenComponent(state, dispatch)
        } else {
            NativeWebScreenComponent(state, dispatch)
        }
    }

}
