/*
 * Overrides DisplayUiComponents only to forward the seat-layout item, dispatcher, three optional
 * content slots and the expansion check to BusDetailsScreenCommon, so rendering behaves as in the
 * base class.
 */
package com.lorralin.core.uistate.busdetails.country.indonesia

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

class BusDetailsScreenIDN:BusDetailsScreenCommon(){
    @Composable
    override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        topContent: (@Composable () -> Unit)?,
        midContent: (@Composable () -> Unit)?,
        bottomContent: (@Composable () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    ) {
        // Arguments are positional, so the three content lambdas must keep their order or they
        // would land in the wrong screen slots.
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
