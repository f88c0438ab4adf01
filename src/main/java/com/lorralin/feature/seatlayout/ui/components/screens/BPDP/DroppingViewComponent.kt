/*
 * Renders the dropping-point list with an optional proceed button pinned to the bottom, and checks
 * the chosen dropping and boarding points before moving on to customer info. Taps on list items
 * become OnClickDroppingPointView actions sent through dispatch. Validation can start from the
 * fare-breakup proceed button or from a proceed-clicked flag in priceBreakUpsheetState.
 * validateBoardingPoints checks the dropping point first, then the boarding point. Snack bars go
 * through parentDispatch, screen actions go through dispatch, and most outcomes also call
 * onProceedToCustInfo.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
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
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpHelper
import com.lorralin.feature.seatlayout.ui.components.screens.BpDpListView
import com.lorralin.feature.seatlayout.ui.components.screens.autoPopulate
import com.lorralin.feature.seatlayout.ui.components.screens.ProceedButton

@Composable
fun DroppingViewComponent(data: BpDpDataProperties,
                          droppingPointData: BoardingPointData?,
                          isAutoPopulate: Boolean = true,
                          type: Int,
                          dispatch: (Action) -> Unit,
                          parentDispatch: (Action) -> Unit,
                          isPopularBpDp: Boolean = false,
                          selectedBus: SelectedBus?,
                          selectedBoardingPoint: BoardingPointData? = null,
                          fareBreakUp: FareBreakUpData? = null,
                          priceBreakUpsheetState: BpDpScreenState.PriceBreakUpsheetState,
                          layOver: List<SeatLayoutDataV2.LayOverData>? = null,
                          onProceedToCustInfo: () -> Unit){
    val context = LocalContext.current
    val bpDpListState = rememberLazyListState()

    // Becomes true when any item has bpDpType 3. return@forEach only ends the current iteration,
    // so later items are still visited, but nothing resets the flag to false.
    var shouldShowBpDpAvenue = false
    data.items?.forEach {
        if (it.bpDpType == 3){
            shouldShowBpDpAvenue = true
            return@forEach
        }
    }

    // If state is priceBreakup and proceed clicked then only execute
    if (priceBreakUpsheetState.type == 1002 &&
        priceBreakUpsheetState.isProceedClicked){
        // This runs directly during composition when the sheet type is 1002 and proceed was
        // clicked. The dispatch right after it asks to clear isProceedClicked; while the flag
        // stays true, every recomposition would run validation again.
        validateBoardingPoints(droppingPointData = droppingPointData, boardingPointData = selectedBoardingPoint,
            parentDispatch = parentDispatch, dispatch = dispatch, context = context, type = type,
            onProceedToCustInfo = onProceedToCustInfo)
        dispatch(BpDpActions.UpdatePriceBreakUpProceedTap(type = type, isClicked = false))
    }
    Box(modifier = Modifier.fillMaxHeight()) {

        // The selected point shown in the list is the dropping point, and the screen's type is
        // passed as selectedIndex.
        BpDpListView(modifier = Modifier.autoPopulate(isAutoPopulate = isAutoPopulate, fareBreakUpData = fareBreakUp),
            scrollState = bpDpListState,
            data = data,
            selectedBoardingPoint = droppingPointData,
            selectedIndex = type,
            selectedBus = selectedBus,
            expanded = isPopularBpDp,
            dispatch = dispatch,
            parentDispatch = parentDispatch,
            onClick = { bpDetails, type, isSelected ->
                val action = BpDpActions.OnClickDroppingPointView(
                    item = bpDetails,
                    type = type,
                    popularBpDp = isSelected,
                    parentDispatch = parentDispatch,
                    isAutoPopulate = isAutoPopulate,
                    context = context,
                    popularBpDpPresent = data.prefItems.isNullOrEmpty() && shouldShowBpDpAvenue
                )
                dispatch(action)
                if (!BpDpHelper.hasExtraRadius(bpDetails) && isAutoPopulate) {
                    onProceedToCustInfo.invoke()
                }
            },
            layOverList = layOver,
        )

        // At most one bottom button is drawn. The fare-breakup button appears whenever fareBreakUp
        // is non-null. Otherwise the plain ProceedButton appears only when auto-populate is off.
        // With fareBreakUp null and auto-populate on, no button is shown and taps on list items
        // move on directly.
        var isShownButton = false
        if (fareBreakUp != null) {
            isShownButton = true
            BPDPAddProceedButtonView(modifier = Modifier.align(alignment = Alignment.BottomCenter),
                false,
                dispatch = dispatch,
                boardingPoint = selectedBoardingPoint,
                droppingPoint = droppingPointData,
                fareBreakUpData = fareBreakUp,
                index = type) {
                validateBoardingPoints(droppingPointData = droppingPointData, boardingPointData = selectedBoardingPoint,
                    parentDispatch = parentDispatch, dispatch = dispatch, type = type,
                    context = context,
                    onProceedToCustInfo = onProceedToCustInfo)
            }
        }

        if (!isShownButton && !isAutoPopulate) {
            // This button opens customer info without calling validateBoardingPoints.
            ProceedButton(modifier = Modifier.align(alignment = Alignment.BottomCenter), onClick = {
                dispatch(BpDpActions.OpenCustInfo(context = context, parentDispatch = parentDispatch))
                onProceedToCustInfo.invoke()
            })
        }
    }
}

/**
 * Checks run in a fixed order, and the first failing check decides the outcome. A null dropping
 * point shows a snack bar and does not call onProceedToCustInfo. An extra-radius dropping point
 * with an error or an empty address dispatches an address update and an analytics event, also
 * without the callback. Every later branch calls onProceedToCustInfo, even those that only show a
 * snack bar. For example, a dropping point without extra radius and a null boarding point gives
 * the "select a boarding point" snack bar and then the callback.
 */
fun validateBoardingPoints(droppingPointData: BoardingPointData?,
                           boardingPointData: BoardingPointData?,
                           parentDispatch: (Action) -> Unit,
                           dispatch: (Action) -> Unit,
                           type: Int,
                           context: Context,
                           onProceedToCustInfo: () -> Unit){
    when {
        droppingPointData == null -> {
            val action = SeatLayoutActions.ShowSnackBarIdAction(resourceId = R.string.please_select_a_dropping_point,
                duration = 1000)
            parentDispatch.invoke(action)
        }else -> {
            val hasExtraRadius = BpDpHelper.hasExtraRadius(droppingPointData)
            if (hasExtraRadius &&
                (droppingPointData.isError || droppingPointData.locationAddress.isNullOrEmpty())){
                // The current address is sent as is, even when it is null or empty, together with
                // the screen type.
                dispatch(BpDpActions.UpdatePickupDropOffAddress(item = droppingPointData,
                    address = droppingPointData.locationAddress, type = type))
                // isPickUp is false because this error concerns the dropping side.
                dispatch(BpDpAnalyticsActions.PickUpDropErrorAction(isPickUp = false))
            }
            else if (boardingPointData == null){
                val action = SeatLayoutActions.ShowSnackBarIdAction(resourceId = R.string.please_select_a_boarding_point,
                    duration = 1000)
                parentDispatch.invoke(action)
                onProceedToCustInfo.invoke()
            }
            else {

                // The boarding point gets the same extra-radius address check as the dropping
                // point. Here, though, the failure shows a snack bar instead of dispatching an
                // address update.
                if(BpDpHelper.hasExtraRadius(boardingPointData)  &&
                    (boardingPointData.isError || boardingPointData.locationAddress.isNullOrEmpty())
                ){
                    val action = SeatLayoutActions.ShowSnackBarIdAction(resourceId = R.string.please_enter_boarding_address,
                        duration = 1000)
                    parentDispatch.invoke(action)
                    onProceedToCustInfo.invoke()
                } else {
                    // This is reached only when both points are present and neither one is an
                    // extra-radius point with an error or a missing address.
                    dispatch.invoke(BpDpActions.OpenCustInfo(context = context,
                        parentDispatch = parentDispatch))
                    onProceedToCustInfo.invoke()
                }
            }
        }
    }
}
