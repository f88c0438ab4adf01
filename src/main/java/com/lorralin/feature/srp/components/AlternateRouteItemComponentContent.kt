/*
 * Holds a route item, its list position and the action callback, so AlternateRouteItemComponent
 * can be drawn later by calling this object.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

import com.lorralin.feature.srp.entities.states.AlternateItemState

class AlternateRouteItemComponentContent(
    private val state: AlternateItemState.AlternateRouteItemState,
    private val position: Int,
    private val onAction: (Any) -> Unit,
) {


    @Composable
    operator fun invoke() {
        AlternateRouteItemComponent(state, position, onAction)
    }
}
