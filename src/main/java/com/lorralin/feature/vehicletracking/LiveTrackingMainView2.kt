package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

/**
 * Updates [peekHeightState] with the sheet peek height for the current journey status.
 */
internal class LiveTrackingMainView2(
    private val peekHeightState: MutableState<Dp>,
    private val screenState: VehicleTrackingScreenState
) {
    operator fun invoke() {
        // The height depends only on statusCode. A status change shows up only when this is called
        // again.
        peekHeightState.value = getSheetPeekHeight(screenState.status.statusCode)
    }
}
