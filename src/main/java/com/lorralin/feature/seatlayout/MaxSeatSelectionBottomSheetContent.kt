/*
 * Shows the maximum seat selection bottom sheet. It collects the seat layout state and passes
 * three values to MaxSeatSelectionBottomSheet: the selected seat count, the allowed maximum and
 * the reschedule flag. The sheet's actions go to onAction.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.MaxSeatSelectionBottomSheet

import kotlinx.coroutines.flow.Flow

internal class MaxSeatSelectionBottomSheetContent(
    private val seatLayoutState: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // The value from initialState() is used until the first emission, and each later state
        // recomposes the sheet.
        val seatLayoutState by seatLayoutState.collectAsState(initial = initialState())

        // Selected seats are counted with sizeOfLargestMap over selectedSeatList.
        val selectedSeats = seatLayoutState.selectedSeatList.sizeOfLargestMap()
        val maxAllowedSelection = seatLayoutState.maxAllowedSelection
        // This is null when seatSelectInput is absent, and that nullable value goes to
        // limitReached unchanged.
        val isRescheduleFlow: Boolean? = seatLayoutState.seatSelectInput?.isRescheduleFlow

        return MaxSeatSelectionBottomSheet(
            selectedCount = selectedSeats,
            maxSeats = maxAllowedSelection,
            limitReached = isRescheduleFlow,
            dispatch = onAction,
        )
    }
}
