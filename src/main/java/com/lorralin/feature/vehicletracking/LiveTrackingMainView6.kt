/*
 * Captures the screen state, action handler and expansion state, and when invoked inside a column
 * lays out the bottom detail component from them.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

/**
 * Renders [BottomDetailComponent] as the bottom sheet content.
 */
internal class LiveTrackingMainView6(
    private val screenState: VehicleTrackingScreenState,
    private val onAction: (VehicleTrackingScreenAction) -> Unit,
    private val expandedState: State<Boolean?>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading expandedState.value here makes this content recompose when it changes; a null
        // value is passed on unchanged.
        BottomDetailComponent(
            screenState.detailState,
            onAction,
            screenState.ticketValue,
            expandedState.value
        )
    }
}
