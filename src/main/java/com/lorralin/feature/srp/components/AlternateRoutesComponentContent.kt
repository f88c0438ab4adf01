/*
 * Wraps a list of alternate route states, an enabled flag and a selection callback into a
 * composable function object, so that invoking it renders AlternateRoutesComponent with those
 * fixed arguments.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

class AlternateRoutesComponentContent(
    private val routes: List<AlternateItemState.AlternateRouteItemState>,
    private val enabled: Boolean,
    private val onSelect: (Action) -> Unit,
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        AlternateRoutesComponent(
            routes,
            enabled,
            onSelect,
        )
    }
}
