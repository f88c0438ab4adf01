package com.lorralin.feature.vehicletracking

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction

/**
 * Pushes a [VehicleTrackingScreenAction.BottomSheetExpanded] action into the action handler,
 * telling whether the bottom sheet is currently expanded.
 */
internal class LiveTrackingMainView1_1(
    private val onSheetExpandedChange: (VehicleTrackingScreenAction) -> Unit,
    private val sheetState: BottomSheetScaffoldState
) {
    /**
     * Only SheetValue.Expanded sends true. PartiallyExpanded and Hidden both send false, so the
     * receiver cannot tell those two apart.
     */
    operator fun invoke() {
        onSheetExpandedChange(
            VehicleTrackingScreenAction.BottomSheetExpanded(
                sheetState.bottomSheetState.currentValue == SheetValue.Expanded
            )
        )
    }
}
