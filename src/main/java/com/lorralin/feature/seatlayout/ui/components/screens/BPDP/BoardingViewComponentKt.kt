/*
 * Shows the list of boarding points with a bottom action, and sends taps as actions through the
 * two dispatch callbacks. BoardingViewComponent draws a BpDpListView. Each click there dispatches
 * OnClickBoardingPointView and, unless the point has extra radius, calls onTabChanged to move on.
 * When fareBreakUpData is present, proceeding goes through validateBoardingPoint; otherwise a
 * plain ProceedButton appears, but only outside the auto-population flow. A proceed tap recorded
 * in priceBreakUpsheetState is handled during composition and then cleared through dispatch.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpHelper
import com.lorralin.feature.seatlayout.ui.components.screens.BpDpListView
import com.lorralin.feature.seatlayout.ui.components.screens.ProceedButton
import com.lorralin.feature.seatlayout.ui.components.screens.autoPopulate

@Composable
internal fun BoardingViewComponent(
    data: BpDpDataProperties,
    selectedBoardingPoint: BoardingPointData?,
    isAutoPopulationFlow: Boolean = true,
    index: Int,
    isPopular: Boolean = false,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
    selectedBus: SelectedBus?,
    coachMarkState: BPDPCoachMarkState? = null,
    fareBreakUpData: FareBreakUpData? = null,
    droppingPoint:BoardingPointData? = null,
    priceBreakUpsheetState: BpDpScreenState.PriceBreakUpsheetState,
    layOverList : List<SeatLayoutDataV2.LayOverData>? = null,
    onTabChanged:()->Unit,
){
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // This is a plain local, not remembered, so it is worked out again on each recomposition. It
    // turns true if any item has bpDpType 3 and stays false when items is null or empty.
    var popularBpDpPresent = false
    data.items?.forEach {
        if (it.bpDpType == 3) popularBpDpPresent = true
    }
    // Proceed was tapped on the boarding point price break-up sheet (type 1001)
    if(priceBreakUpsheetState.type == 1001 && priceBreakUpsheetState.isProceedClicked){
        validateBoardingPoint(selectedBoardingPoint,parentDispatch,dispatch, index,onTabChanged)
        // Resetting the tap flag to false matters because the check above runs on every
        // recomposition. While the flag stayed true, each pass would validate again and could
        // repeat the snackbar or onTabChanged.
        dispatch(BpDpActions.UpdatePriceBreakUpProceedTap(index,false))
    }

    Box(Modifier.fillMaxHeight()){
        BpDpListView(
            modifier = Modifier.autoPopulate(isAutoPopulationFlow, fareBreakUpData),
            scrollState = listState,
            data = data,
            selectedBoardingPoint = selectedBoardingPoint,
            selectedIndex = index,
            expanded = isPopular,
            selectedBus = selectedBus,
            coachMarkState = coachMarkState,
            dispatch = dispatch,
            parentDispatch = parentDispatch,
            layOverList = layOverList,
            onClick = { selectedBPDPPoint, viewItemType, isFloatCardUpdate ->
                dispatch(
                    BpDpActions.OnClickBoardingPointView(
                        selectedBPDPPoint,
                        viewItemType,
                        isFloatCardUpdate,
                        parentDispatch,
                        isAutoPopulationFlow,
                        context = context,
                        popularBpDpPresent = data.prefItems.isNullOrEmpty() && popularBpDpPresent
                    )
                )
                if (!BpDpHelper.hasExtraRadius(selectedBPDPPoint)) {
                    // Extra-radius points keep the current tab on click. Their address is checked
                    // later by validateBoardingPoint before moving on.
                    onTabChanged()
                }
            },
        )
        // A fare break-up takes priority. With fareBreakUpData null and isAutoPopulationFlow true,
        // no bottom button is drawn at all.
        if (fareBreakUpData != null) {
            BPDPAddProceedButtonView(
                modifier = Modifier.align(Alignment.BottomCenter),
                isExpanded = false, dispatch = dispatch,
                boardingPoint = selectedBoardingPoint,
                droppingPoint = droppingPoint,
                fareBreakUpData = fareBreakUpData,
                index = index,
                onProceedClick = {
                    validateBoardingPoint(selectedBoardingPoint,parentDispatch,dispatch,index,onTabChanged)
                }
            )

        } else if (!isAutoPopulationFlow) {
            // Keying remember on onTabChanged keeps the same wrapper lambda across recompositions
            // until a different callback is passed in.
            ProceedButton(modifier = Modifier.align(Alignment.BottomCenter), remember(onTabChanged) { { onTabChanged() } })
        }
    }

}

/**
 * Advances with onTabChanged only when a point is selected and, for extra-radius points, has a
 * non-empty address and no error flag. Otherwise it reports the problem and leaves the tab
 * unchanged.
 */
private fun validateBoardingPoint(
    boardingPoint: BoardingPointData?,
    parentDispatch: (Action) -> Unit,
    dispatch: (Action) -> Unit,
    index: Int,
    onTabChanged: () -> Unit
){
    if (boardingPoint == null) {
        // With nothing selected, the parent shows a snackbar for 1000 in the action's duration
        // units, and nothing else happens.
        parentDispatch(SeatLayoutActions.ShowSnackBarIdAction(R.string.please_select_a_boarding_point, duration = 1000))
    } else {
        if (BpDpHelper.hasExtraRadius(boardingPoint)) {
            // For example, an extra-radius point with a null locationAddress dispatches
            // UpdatePickupDropOffAddress with an empty string. A point with an address but isError
            // true sends its current address instead.
            if (boardingPoint.locationAddress.isNullOrEmpty() || boardingPoint.isError) {
                dispatch(
                    BpDpActions.UpdatePickupDropOffAddress(
                        boardingPoint,
                        boardingPoint.locationAddress.orEmpty(),
                        index
                    )
                )
                // Both the address update and the analytics error event are sent before returning,
                // so onTabChanged is skipped for this invalid point.
                dispatch(BpDpAnalyticsActions.PickUpDropErrorAction(true))
                return
            }
        }
        // Points without extra radius reach this line directly, with no address check.
        onTabChanged()
    }
}
