/*
 * Contract that each country's bus details screen implements, so callers can get one from
 * BusDetailsFactory and render it without knowing the country.
 */
package com.lorralin.core.uistate.busdetails.country

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

interface BusDetailsScreen {

    @Composable
    fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        topSlot: @Composable() (() -> Unit)?,
        middleSlot: @Composable() (() -> Unit)?,
        bottomSlot: @Composable() (() -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    )
}
