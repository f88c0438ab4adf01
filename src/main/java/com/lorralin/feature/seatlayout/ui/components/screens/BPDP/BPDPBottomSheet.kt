/*
 * Renders the boarding/dropping point screen's bottom sheets from one observed screen state.
 * BpDpBottomSheet passes the concession sheet its visibility flag and both dispatchers, then hands
 * the state to FareBreakUpBottomSheet. That composable shows the fare breakup sheet only while
 * fare breakup data is present. The sheet's proceed button dispatches a proceed-tap action and
 * then a close action.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alrovex.flywheel.Action
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.BPDpFareBreakupBottomSheet
import com.lorralin.feature.seatlayout.ui.bottomsheets.ConcessionCardBottomSheet

@Composable
fun BpDpBottomSheet(
    state: State<BpDpScreenState>,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
) {

    val isConcessionCardOpen = state.value.bottomSheetStates.isConcessionBottomSheetVisible

    // Only the concession sheet receives parentDispatch; the fare breakup sheet works with the
    // screen's own dispatch.
    ConcessionCardBottomSheet(isConcessionCardOpen, dispatch,parentDispatch)
    FareBreakUpBottomSheet(state,dispatch)

}

@Composable
fun FareBreakUpBottomSheet(
    state: State<BpDpScreenState>,
    dispatch: (Action) -> Unit,
) {
    // When fareBreakUpData is null, nothing is composed for the fare breakup sheet, so its
    // visibility flag has no effect.
    state.value.fareBreakUpData?.let { fareBreakUpData ->
        val selectedDroppingPoint = state.value.bpdpData?.droppingPointData?.selectedPointData
        val selectedBoardingPoint = state.value.bpdpData?.boardingPointData?.selectedPointData
        val bpdpFareBreakupBottomSheet = state.value.bottomSheetStates.bpDpFareBreakupSheet.isVisible

        BPDpFareBreakupBottomSheet(
            dispatch = dispatch,
            fareBreakUpData = fareBreakUpData,
            selectedBoardingPoint = selectedBoardingPoint,
            selectedDroppingPoint = selectedDroppingPoint,
            bpdpFareBreakupBottomSheet = bpdpFareBreakupBottomSheet,
            isNoSeatLayout = state.value.fareBreakUpData!!.noSeatLayout?.isLimousineView ?: false,
            noSeatLayoutData = state.value.fareBreakUpData!!.noSeatLayout?.limousineHashmap,
        ) {
            // These values are read from state again inside the content lambda, so the button uses
            // state as of the lambda's own composition, not the values captured above.
            val bpDpFareBreakupSheet = state.value.bottomSheetStates.bpDpFareBreakupSheet.isVisible
            val fareBreakUpData = state.value.fareBreakUpData!!
            val droppingPointData = state.value.bpdpData?.droppingPointData?.selectedPointData
            val boardingPointData = state.value.bpdpData?.boardingPointData?.selectedPointData
            // The sheet type is passed to the button as index and is read again when the proceed
            // action is built.
            val originType = state.value.bottomSheetStates.bpDpFareBreakupSheet.type
            BPDPAddProceedButtonView(
                isExpanded = bpDpFareBreakupSheet,
                dispatch = dispatch,
                boardingPoint = boardingPointData,
                droppingPoint = droppingPointData,
                sheetState = it,
                fareBreakUpData = fareBreakUpData,
                index = originType,
            ) {
                // The type is read at tap time, before CloseFareBreakUpBottomSheet is dispatched,
                // so the proceed action carries the sheet's type from before the close.
                dispatch(
                    BpDpActions.UpdatePriceBreakUpProceedTap(
                        state.value.bottomSheetStates.bpDpFareBreakupSheet.type, true
                    )
                )
                dispatch(BpDpActions.CloseFareBreakUpBottomSheet)
            }
        }
    }

}
