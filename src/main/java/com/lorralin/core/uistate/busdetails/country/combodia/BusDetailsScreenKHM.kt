/*
 * Cambodia's bus details screen, which BusDetailsFactory returns for Country.CAMBODIA. It extends
 * the common screen and renders through it.
 */
package com.lorralin.core.uistate.busdetails.country.combodia

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

class BusDetailsScreenKHM : BusDetailsScreenCommon() {

    @Composable
    override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        topSlot: @Composable() ( () -> Unit)?,
        middleSlot: @Composable() ( () -> Unit)?,
        bottomSlot: @Composable() ( () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean,
    ) {
        // Passes every argument on unchanged and in the same order, so this screen shows the
        // common layout.
        super.DisplayUiComponents(ele,dispatch,topSlot,middleSlot,bottomSlot,isBottomSheetExpanded)
    }
}
