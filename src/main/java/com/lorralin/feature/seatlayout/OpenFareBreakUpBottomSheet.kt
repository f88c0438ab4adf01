/*
 * Shows the seat layout's fare breakup in a fully expanded modal sheet and recomposes from the
 * latest screen state on the flow. It draws one row per seat in each map of the selected seat
 * list, then a total row. Both kinds of row use the state's geo settings for currency spacing and
 * decimals, and closing the sheet dispatches CloseFareBreakUpBottomSheet through onAction.
 */
package com.lorralin.feature.seatlayout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getPrice
import com.lorralin.feature.seatlayout.ui.bottomsheets.FareBreakUpRow
import com.lorralin.feature.seatlayout.ui.bottomsheets.FareBreakUpSheet
import com.lorralin.feature.seatlayout.ui.components.getPriceInString
import kotlinx.coroutines.flow.Flow

/**
 * Fare breakup sheet of the seat layout: one row per selected seat with the price it is charged at, then the total.
 * Closing it sends CloseFareBreakUpBottomSheet, which the navigation collector turns into hiding the sheet.
 */
@Composable
fun OpenFareBreakUpBottomSheet(
    initialState: () -> SeatLayoutScreenState,
    seatLayoutState: Flow<SeatLayoutScreenState>,
    onAction: (Action) -> Unit,
) {
    // initialState supplies the value until the flow emits, and later emissions replace it.
    val state by seatLayoutState.collectAsState(initial = initialState())
    // With skipPartiallyExpanded set, the sheet has no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val spaceRequired = state.seatGeoWiseData.isPriceSymbolSpaceRequired
    val decimalRequired = state.seatGeoWiseData.isPriceDecimalPointRequired
    FareBreakUpSheet(sheetState, onClosed = { onAction(BottomSheetNavigationAction.CloseFareBreakUpBottomSheet) }) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            state.selectedSeatList.forEach { seats ->
                seats.values.forEach {
                    // A discountedPrice of -1 is treated as absent and falls back to price, and a
                    // null price gives 0. For example, discountedPrice 450 with price 500 shows
                    // 450, while discountedPrice -1 with price 500 shows 500.
                    FareBreakUpRow(
                        it.id,
                        getPriceInString((it.discountedPrice.takeIf { price -> price != -1f } ?: it.price) ?: 0f, spaceRequired, decimalRequired)
                    )
                }
            }
            // The total comes from getPrice on the state rather than from adding up the rows
            // above.
            FareBreakUpRow(stringResource(com.lorralin.core.resource.R.string.total), getPriceInString(state.getPrice(), spaceRequired, decimalRequired))
        }
    }
}
