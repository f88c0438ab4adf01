/*
 * Shows the red deal bottom sheet. It collects the seat layout state flow, starting from
 * initialState(), and hands the header's redDealInfoState to RedDealBottomSheet with onAction as
 * its dispatcher.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.RedDealBottomSheet

import kotlinx.coroutines.flow.Flow

internal class RedDealBottomSheetContent(
    private val seatLayoutState: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val seatLayoutState by seatLayoutState.collectAsState(initial = initialState())
        // This is null when headerState is missing, and the sheet then receives null; each new
        // emission recomposes it with the current deal info.
        val redDealInfoState = seatLayoutState.headerState?.redDealInfoState
        RedDealBottomSheet(
            state = redDealInfoState,
            dispatch = onAction,
        )
    }
}
