/*
 * Renders the seat-layout details screen by overriding DisplayUiComponents and passing all six
 * arguments, unchanged and in the same order, to BusDetailsScreenCommon, so its output matches the
 * base screen.
 */
package com.lorralin.core.uistate.busdetails.country.india

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

class BusDetailsScreenIND:BusDetailsScreenCommon(){
    @Composable
    override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        topContent: (@Composable () -> Unit)?,
        midContent: (@Composable () -> Unit)?,
        bottomContent: (@Composable () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    ) {
       // Null content slots are passed to the base as null, and the base decides how to handle
       // them.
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
