/*
 * Shows the bus seat-layout details through BusDetailsScreenCommon, whose DisplayUiComponents gets
 * every parameter of this override directly.
 */
package com.lorralin.core.uistate.busdetails.country.latam

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

class BusDetailsScreenLATAM:BusDetailsScreenCommon(){
    @Composable
    override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        topContent: (@Composable () -> Unit)?,
        midContent: (@Composable () -> Unit)?,
        bottomContent: (@Composable () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    ) {
        // isBottomSheetExpanded is passed as a lambda, not a Boolean, so the base reads the sheet
        // state whenever it calls it.
        super.DisplayUiComponents(
            ele,
            dispatch,
            topContent,
            midContent,
            bottomContent,
            isBottomSheetExpanded
        )
    }
}
