/*
 * Shows ConnectingServiceSeatMismatchBottomSheet inside a ColumnScope with onAction as its only
 * argument, so the sheet takes no data from the seat layout screen state.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.ConnectingServiceSeatMismatchBottomSheet
import kotlinx.coroutines.flow.Flow

internal class ConnectingServiceMismatchContent(
    private val flow: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope, backStack: NavBackStackEntry) {

        // collectAsState subscribes to flow while this content is composed, starting from
        // initialState().
        val seatLayoutScreenState by flow.collectAsState(initial = initialState())

        ConnectingServiceSeatMismatchBottomSheet(onAction)
    }
}
