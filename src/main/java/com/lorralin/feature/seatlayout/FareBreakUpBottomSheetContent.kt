/*
 * Wraps OpenFareBreakUpBottomSheet so it can be invoked like the other sheet contents. It does not
 * collect state here; it forwards the flow, the initial-state supplier and onAction, and that
 * composable uses them itself.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

import kotlinx.coroutines.flow.Flow

internal class FareBreakUpBottomSheetContent(
    private val seatLayoutState: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        OpenFareBreakUpBottomSheet(
            initialState = initialState,
            seatLayoutState = seatLayoutState,
            onAction = onAction
        )
    }
}
