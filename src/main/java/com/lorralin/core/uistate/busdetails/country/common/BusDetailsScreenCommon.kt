/*
 * Implements BusDetailsScreen by handing every argument of DisplayUiComponents, unchanged and in
 * the same order, to SeatDetailItem. The class is open, so subclasses can override how an item is
 * shown.
 */
package com.lorralin.core.uistate.busdetails.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.country.BusDetailsScreen
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems

open class BusDetailsScreenCommon : BusDetailsScreen {
    @Composable
    override fun DisplayUiComponents(
        ele: SeatLayoutDetailsUiItems,
        dispatch: (Action) -> Unit,
        busOpsSlot: (@Composable () -> Unit)?,
        qualityTagsSlot: (@Composable () -> Unit)?,
        offersAndDiscountsSlot: (@Composable () -> Unit)?,
        isBottomSheetExpanded: () -> Boolean
    ) {
        // isBottomSheetExpanded is passed as a function rather than a value, so the header reads
        // the current state each time it calls it.
        SeatDetailItem(ele, dispatch, busOpsSlot, qualityTagsSlot, offersAndDiscountsSlot, isBottomSheetExpanded)
    }
}
