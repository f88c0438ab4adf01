/*
 * Holds the action handler, screen state and ticket flow, and passes them unchanged to
 * LiveTrackingMainView whenever the instance is invoked as a composable.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Re-runs [LiveTrackingMainView] with the same arguments when it is recomposed.
 */
internal class LiveTrackingMainView10(
    private val onAction: (VehicleTrackingScreenAction) -> Unit,
    private val screenState: VehicleTrackingScreenState,
    private val ticketFlow: Flow<String>
) {
    /**
     * invoke must be called from a composable context because it emits UI.
     */
    @Composable
    operator fun invoke() {
        LiveTrackingMainView(
            onAction = onAction,
            screenState = screenState,
            ticketFlow = ticketFlow
        )
    }
}
