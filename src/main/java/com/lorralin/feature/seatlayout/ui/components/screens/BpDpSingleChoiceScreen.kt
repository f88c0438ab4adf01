/*
 * Renders a screen for choosing one boarding point and one dropping point, and gates the move to
 * customer info behind a check on those points' addresses. When the screen is entered it
 * dispatches a single-choice selection update. It then shows a layover snippet, bus-level
 * components and one list for each of the boarding and dropping data present in state. At the
 * bottom it shows a fare-breakup proceed view when fare data exists, or else a plain proceed
 * button. The fare view's proceed callback and a proceed flag set on the fare breakup sheet both
 * run the same validation function, which dispatches address requests for points that fail.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BPDPAddProceedButtonView

/**
 * Returns nothing. The outcome appears only through dispatched actions: address-update requests
 * for points that fail, or OpenCustInfo when both points pass.
 */
fun BpDpSingleChoiceProceedClick(
    context: Context,
    selectedBp: BoardingPointData?,
    selectedDp: BoardingPointData?,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit
) {
    // A point with pickup and drop needs an address; if it is missing or in error, ask for it and report invalid
    fun isValid(selectedPoint: BoardingPointData?, addressRequestCode: Int): Boolean {
        // A missing selection fails on this path without dispatching an address request.
        if (selectedPoint == null) {
            return false
        }

        // A point without pickup and drop passes whatever its address or error flag holds.
        if (!BpDpTupleUtils.checkIfContainsPickupAndDrop(selectedPoint)) return true

        val locationAddress = selectedPoint.locationAddress

        // Example: a pickup-and-drop point with isError false and locationAddress "" fails here.
        // Its current address, null or empty, is sent along with the request code.
        return if (selectedPoint.isError || locationAddress.isNullOrEmpty()) {
            dispatch(
                BpDpActions.UpdatePickupDropOffAddress(
                    selectedPoint,
                    locationAddress,
                    addressRequestCode
                )
            )
            false
        } else true
    }

    // Both points are checked before the result is tested, so both checks always run. If both
    // points lack an address, two update actions are dispatched, first with 1001 and then with
    // 1002, instead of stopping at the first failure.
    val isBpValid = isValid(selectedBp, 1001)
    val isDpValid = isValid(selectedDp, 1002)

    if (isBpValid && isDpValid)
        dispatch(
            BpDpActions.OpenCustInfo(
                context,
                parentDispatch
            )
        )
}

@Composable
fun BpDpSingleSelectionScreen(
    modifier: Modifier = Modifier,
    bpDpData: BpDpData,
    states: BpDpScreenState,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
    selectedBus: SelectedBus?,
    coachMarkState: BPDPCoachMarkState?,
    layOverData: List<SeatLayoutDataV2.LayOverData>?
){
    // Read during composition so it can be captured by the effect and by the click lambdas, which
    // cannot read composition locals themselves.
    val context = LocalContext.current

    // This runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        dispatch(
            BpDpActions.UpdateSingleChoiceSelection
        )
    }

    // A proceed click recorded on the fare breakup sheet with type 0 runs the same validation
    // as an effect, then clears the proceed flag so the next tap runs it again.
    val fareSheetType = states.bottomSheetStates.bpDpFareBreakupSheet.type
    val fareSheetProceedClicked = states.bottomSheetStates.bpDpFareBreakupSheet.isProceedClicked
    val singleSelectedBp = states.bpdpData?.boardingPointData?.selectedPointData
    val singleSelectedDp = states.bpdpData?.droppingPointData?.selectedPointData
    // The selected points are keys too, so a change of selection while the flag is still true
    // restarts the effect. Once the flag is reset, the effect runs again and does nothing.
    LaunchedEffect(fareSheetType, fareSheetProceedClicked, singleSelectedBp, singleSelectedDp) {
        if (fareSheetType == 0 && fareSheetProceedClicked) {
            BpDpSingleChoiceProceedClick(
                context,
                singleSelectedBp,
                singleSelectedDp,
                dispatch,
                parentDispatch
            )
            // The reset is dispatched after validation whether it passed or failed, so a failed
            // tap does not repeat on its own.
            dispatch(BpDpActions.UpdatePriceBreakUpProceedTap(type = 0, isClicked = false))
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(verticalArrangement = Arrangement.Top) {

            LayoverSnippet(layOverData, dispatch)

            BPDPBusLevelComponents(selectedBus, context)

            // Each list appears only when its data is present. The title resource is formatted
            // with the city name, which falls back to an empty string when null.
            states.bpdpData?.boardingPointData?.let { boardingPointData ->
                Spacer(modifier = Modifier.height(16.dp))

                // The list receives the point's id as its selected index, and onClick does nothing
                // here. Interaction is passed on only through dispatch and parentDispatch.
                BpDpListView(
                    boardingPoints = boardingPointData.items,
                    title = stringResource(
                        boardingPointData.title,
                        boardingPointData.cityName.orEmpty()
                    ),
                    selectedIndex = boardingPointData.id,
                    showLoader = states.isLoading,
                    selectedBoardingPoint = boardingPointData.selectedPointData,
                    coachMarkState = coachMarkState,
                    dispatch = dispatch,
                    parentDispatch = parentDispatch,
                    onClick = { _, _ -> },
                )
            }

            states.bpdpData?.droppingPointData?.let { droppingPointData ->
                Spacer(modifier = Modifier.height(16.dp))

                BpDpListView(
                    boardingPoints = droppingPointData.items,
                    title = stringResource(
                        droppingPointData.title,
                        droppingPointData.cityName.orEmpty()
                    ),
                    selectedIndex = droppingPointData.id,
                    showLoader = states.isLoading,
                    selectedBoardingPoint = droppingPointData.selectedPointData,
                    coachMarkState = coachMarkState,
                    dispatch = dispatch,
                    parentDispatch = parentDispatch,
                    onClick = { _, _ -> },
                )
            }
        }

        // The presence of fare data picks which bottom view is shown. The fare view is always
        // enabled, and its expanded state follows the fare sheet's visibility.
        states.fareBreakUpData?.let {
            BPDPAddProceedButtonView(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                isExpanded = states.bottomSheetStates.bpDpFareBreakupSheet.isVisible,
                dispatch = dispatch,
                boardingPoint = states.bpdpData?.boardingPointData?.selectedPointData,
                droppingPoint = states.bpdpData?.droppingPointData?.selectedPointData,
                isEnabled = true,
                fareBreakUpData = it,
                onProceedClick = {
                    BpDpSingleChoiceProceedClick(
                        context,
                        states.bpdpData?.boardingPointData?.selectedPointData,
                        states.bpdpData?.droppingPointData?.selectedPointData,
                        dispatch,
                        parentDispatch
                    )
                },
            )
        } ?:
        ProceedButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) {
            // This fallback opens customer info directly and skips BpDpSingleChoiceProceedClick,
            // so no address check happens on this path.
            dispatch(
                BpDpActions.OpenCustInfo(
                    context,
                    parentDispatch
                )
            )
        }
    }
}

/**
 * A full-width button on the component background colour with 16dp padding. The caller supplies
 * what a click does.
 */
@Composable
fun ProceedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
){
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.getColor())
            .padding(16.dp),
    ) {
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.proceed_text),
            onClick = onClick
        )
    }
}
