/*
 * Renders this market's bus details screen by passing every argument of DisplayUiComponents on to
 * the shared BusDetailsScreenCommon version, renaming only the three optional composable slots.
 */
package com.lorralin.core.uistate.busdetails.country.sgmy

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

internal class BusDetailsScreenSGMY : BusDetailsScreenCommon() {
    @Composable
    public override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        crossIcon: (@Composable () -> Unit)?,
        rightIcon: (@Composable () -> Unit)?,
        popupSlot: (@Composable () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    ) {
        // Named arguments map crossIcon to busOpsSlot, rightIcon to qualityTagsSlot and popupSlot
        // to offersAndDiscountsSlot; a null slot is passed through as null.
        super.DisplayUiComponents(
            ele = ele,
            dispatch = dispatch,
            busOpsSlot = crossIcon,
            qualityTagsSlot = rightIcon,
            offersAndDiscountsSlot = popupSlot,
            isBottomSheetExpanded = isBottomSheetExpanded
        )
    }
}
