/*
 * Collects the event flow until the caller's coroutine is cancelled and turns each
 * expand-or-collapse sheet action into a sheet animation. All other events are ignored.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.material3.BottomSheetScaffoldState
import com.alrovex.flywheel.EventAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import kotlinx.coroutines.flow.Flow

internal suspend fun collectSheetActions(
    events: Flow<EventAction>,
    sheetState: BottomSheetScaffoldState,
) {
    events.collect { event ->
        when (event) {
            is VehicleTrackingScreenAction.ExpandAndCollapseBottomSheet -> {
                // Collapsing calls partialExpand, so the sheet settles at its peek height rather
                // than being hidden.
                if (event.shouldExpand) {
                    sheetState.bottomSheetState.expand()
                } else {
                    sheetState.bottomSheetState.partialExpand()
                }
            }

            else -> {

            }
        }
    }
}
