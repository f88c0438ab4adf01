/*
 * Renders the child concession bottom sheet: it collects the seat layout state flow, picks the
 * service at selectedConnectedServiceIndex, and passes that service's ageParams and first fare
 * entry to ChildConcessionBottomSheet, with onAction as the dispatcher.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.lorralin.core.entities.seat.Farelist
import com.lorralin.feature.seatlayout.country.sgmy.components.bottomsheets.ChildConcessionBottomSheet
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

import kotlinx.coroutines.flow.Flow

internal class ChildConcessionBottomSheetContent(
    private val seatLayoutState: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // The value from initialState() is shown until the flow first emits, and each later
        // emission recomposes with fresh state.
        val seatLayoutState by seatLayoutState.collectAsState(initial = initialState())
        val ageParams = seatLayoutState.seatDataResponse?.services?.get(
            seatLayoutState.selectedConnectedServiceIndex
        )?.p42?.ageParams
        // This is null when there is no seat data, no services or no matching service, and also
        // when that service's fareList is empty.
        val fareList: Farelist? = seatLayoutState.seatDataResponse?.services?.get(
            seatLayoutState.selectedConnectedServiceIndex
        )?.fareList?.firstOrNull()

        ChildConcessionBottomSheet(
            ageParams = ageParams,
            farelist = fareList,
            dispatch = onAction,
        )
    }
}
