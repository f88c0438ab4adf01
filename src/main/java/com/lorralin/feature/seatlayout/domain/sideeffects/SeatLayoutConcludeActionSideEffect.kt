/*
 * Turns the outcome of a seat status check into the next step of the seat layout flow. The class
 * subscribes to the store's action stream in its initializer and routes each action, paired with a
 * state snapshot, through handleActions. On a successful check with no error state it clears the
 * proceed button's loading flag, re-reads the state and runs a chain of checks: reschedule
 * passenger count, minimum selection, empty connected-service legs and cross-service consistency.
 * The first failing check shows a snackbar or bottom sheet and stops; when all pass it picks a
 * navigation path and then writes the selected seat data to the communicator store. Failed checks
 * clear the loading flag and show a message.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.core.utils.sizeOfSmallestMap
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.core.utils.hasAnyNonEmptyMap
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions.ShowSnackBarAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions.ShowSnackBarIdAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions.UpdateBpDpSelectionAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions.UpdateLoadingStateForTheProceedButton
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions.UpdateSelectedConnectedServiceIndexAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutConcludeActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.general.ErrorType
import com.lorralin.feature.seatlayout.entities.general.SeatSelectionValidationException
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.ConnectingServiceSeatSelectionValidation
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.launch

/**
 * communicatorValueProvider receives the final seat selection at the end of the success path.
 * stateReserve and dispatchers go to the SideEffect base, which is where scope, actionStates,
 * dispatch, state() and awaitState used below come from, since this class does not declare them.
 */
class SeatLayoutConcludeActionSideEffect(
    private val communicatorValueProvider: CommunicatorValueProvider,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    private val tag = "SL_CA_SE"

    init {
        // Collection lasts as long as scope. Each emitted item carries both the action and the
        // state it was paired with. handleActions runs inside collect, so the long success path is
        // moved into its own launched coroutine.
        scope.launch {
            actionStates.collect { action ->
                handleActions(action.action, action.state)
            }
        }
    }

    /**
     * Only two action types are handled here; any other action matches no branch of the when and
     * is ignored.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {
        when (action) {
            is SeatLayoutConcludeActions.SeatStatusCheckCompletedSuccessfullyAction -> {
                // The snapshot's errorUiState picks the branch: null means seat validation
                // proceeds in a new coroutine, otherwise the stored error is surfaced directly.
                if (state.errorUiState == null) {
                    scope.launch {
                        dispatch(
                            UpdateLoadingStateForTheProceedButton(
                                isLoading = false
                            )
                        )
                        // Every check below reads latestState, obtained through awaitState after
                        // the loading update, rather than the snapshot passed into handleActions.
                        val latestState = awaitState()
                        // selectedSeatList holds one map per service, keyed by seat id (see the
                        // containsKey lookup below), and its index lines up with
                        // selectedConnectedServiceIndex.
                        val selectedSeatList = latestState.selectedSeatList
                        /**
                         * check min max seat selction
                         * show maxSeat selction info bottom sheet
                         * show min seat selctio info snack bar
                         */
                        if (
                            latestState.seatSelectInput?.rescheduleData?.lstPassengerInfo.isNullOrEmpty()
                                .not()
                            && selectedSeatList.isNotEmpty()
                            && selectedSeatList.first().size != (latestState.seatSelectInput?.rescheduleData?.lstPassengerInfo?.size
                                ?: 0)
                        ) {
                            // In a reschedule, the seat count of the first map must equal the
                            // passenger count. For example, 2 passengers with 3 seats picked opens
                            // MAX_SEAT_SELECTION_SHEET and stops. The check is skipped when there
                            // is no passenger list or no selection.
                            dispatch(
                                BottomSheetNavigationAction.OpenBottomSheet(
                                    "MAX_SEAT_SELECTION_SHEET"
                                )
                            )
                            return@launch
                        } else if (selectedSeatList.sizeOfLargestMap() < latestState.minAllowedSelection) {
                            // Reached when even the fullest map holds fewer seats than
                            // minAllowedSelection, for example 0 seats against a minimum of 1. It
                            // shows an alert with id 0, and round trips get the return-trip
                            // wording.
                            dispatch(
                                ShowSnackBarIdAction(
                                    if (latestState.seatSelectInput?.isRoundTrip == true) R.string.return_trip_min_seat_select_error else R.string.seat_selction_message,
                                    nudgeType = SnackBarType.ALERT,
                                    id = 0
                                )
                            )
                            // After the alert, the view moves back to service index 0 when another
                            // index is currently selected, and then the flow stops.
                            if ((latestState.selectedConnectedServiceIndex) > 0) {
                                dispatch(
                                    UpdateSelectedConnectedServiceIndexAction(
                                        selectedConnectedServiceIndex = 0
                                    )
                                )
                            }
                            return@launch
                        }

                        // For connected services, an empty list or a list whose maps are all empty
                        // gets its own alert (id 1), with the same reset to index 0 before
                        // stopping.
                        if (latestState.isConnectedService() && (latestState.selectedSeatList.isEmpty() || latestState.selectedSeatList.areAllMapsEmpty())) {
                            dispatch(
                                ShowSnackBarIdAction(
                                    R.string.seat_selction_message,
                                    nudgeType = SnackBarType.ALERT,
                                    id = 1
                                )
                            )
                            if ((latestState.selectedConnectedServiceIndex) > 0) {
                                dispatch(
                                    UpdateSelectedConnectedServiceIndexAction(
                                        selectedConnectedServiceIndex = 0
                                    )
                                )
                            }
                            return@launch
                        } else if (latestState.isConnectedService() && selectedSeatList.hasAnyNonEmptyMap()) {
                            // Only the first empty map is acted on. For example, with maps
                            // [{A,B},{}] and index 0 selected, the index switches to 1 so seats
                            // can be picked there. If index 1 is already shown, an alert with id 3
                            // is shown instead. Either way the flow stops.
                            selectedSeatList.forEachIndexed { index, selectedSeatMap ->
                                if (selectedSeatMap.isEmpty()) {
                                    if (index != latestState.selectedConnectedServiceIndex) {
                                        // Update Selected Connected Service Index
                                        dispatch(
                                            UpdateSelectedConnectedServiceIndexAction(
                                                selectedConnectedServiceIndex = index
                                            )
                                        )
                                    } else {
                                        // Show Alert
                                        dispatch(
                                            ShowSnackBarIdAction(
                                                R.string.seat_selction_message,
                                                nudgeType = SnackBarType.ALERT,
                                                id = 3
                                            )
                                        )
                                    }
                                    return@launch
                                }
                            }
                        }

                        // Connecting services seat selection check
                        if (latestState.isConnectedService()) {
                            // validateSeatSelections returns a Result. Only a
                            // SeatSelectionValidationException failure stops the flow; a success
                            // or any other exception type falls through to the steps below.
                            ConnectingServiceSeatSelectionValidation.validateSeatSelections(latestState.selectedSeatList)
                                .onFailure { exception ->
                                    when (exception) {
                                        is SeatSelectionValidationException -> {
                                            when (exception.errorType) {
                                                // For a seat count mismatch between services, the
                                                // message argument is the gap between the fullest
                                                // and emptiest maps. For example, maps of 3 and 1
                                                // seats give "2".
                                                ErrorType.SEAT_COUNT_INCONSISTENCY -> {
                                                    dispatch(
                                                        ShowSnackBarIdAction(
                                                            resourceId = com.lorralin.feature.seatlayout.R.string.select_seats_for_passengers,
                                                            stringArgs = listOf(
                                                                (latestState.selectedSeatList.sizeOfLargestMap() - latestState.selectedSeatList.sizeOfSmallestMap()).toString()
                                                            ),
                                                            nudgeType = SnackBarType.ALERT,
                                                            leadingIcon = RContent(
                                                                type = RContentType.LOCAL_ID,
                                                                source = com.lorralin.feature.seatlayout.R.drawable.info_icon
                                                            )
                                                        )
                                                    )
                                                }

                                                else -> {
                                                    // Every other validation error type opens the
                                                    // CONNECTING_SERVICE_SEAT_MISMATCH sheet instead of
                                                    // a snackbar.
                                                    dispatch(
                                                        BottomSheetNavigationAction.OpenBottomSheet(
                                                            "CONNECTING_SERVICE_SEAT_MISMATCH"
                                                        )
                                                    )
                                                }
                                            }
                                            return@launch
                                        }
                                    }
                                }
                        }

                        // Collects the seat objects of the current service whose ids are keys in
                        // that service's selection map. A null response, services list or seats
                        // list raises IllegalStateException through error, which ends this
                        // coroutine before any navigation.
                        val selectedSeatsDetails =
                            latestState.seatDataResponse?.services?.get(latestState.selectedConnectedServiceIndex)?.seats?.filter { seatLayoutSeat ->
                                (selectedSeatList[latestState.selectedConnectedServiceIndex]).containsKey(
                                    seatLayoutSeat.id
                                )
                            } ?: error("Required value was null.")

                        // The fare breakup sheet is closed before any navigation branch. It is
                        // therefore closed even when the rebooking count check below stops the
                        // flow.
                        dispatch(BottomSheetNavigationAction.CloseFareBreakUpBottomSheet)

                        // Branches are tried in order and the first match wins: rebooking, then
                        // isBpDpRequired, then skipBpDp, then automatic or manual boarding and
                        // dropping selection.
                        if (latestState.seatSelectInput?.isGFTRebooking == true) {
                            // Rebooking needs the number of selected seats in the current service
                            // to equal isGFTSeatCount. For example, 2 seats against a count of 3
                            // shows select_same_no_of_seats and returns before the data is stored
                            // at the end.
                            if (selectedSeatsDetails.size != latestState.seatSelectInput.isGFTSeatCount) {
                                dispatch(ShowSnackBarIdAction(R.string.select_same_no_of_seats))
                                return@launch
                            }
                            dispatch(SeatLayoutNavigateAction.OpenGFTScreenOnResult)
                        } else if (latestState.seatSelectInput?.isBpDpRequired == true) {
                            dispatch(SeatLayoutNavigateAction.OnSeatSelected)
                        } else if (latestState.vehicleTrackingData.skipBpDp) {
                            // With skipBpDp, the first boarding and dropping points from the
                            // loaded lists are selected without asking; each is null if its list
                            // is null or empty.
                            dispatch(
                                UpdateBpDpSelectionAction(
                                    bpItem = latestState.bpList?.firstOrNull(),
                                    dpItems = latestState.dpList?.firstOrNull()
                                )
                            )
                            val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
                            // When no core communicator instance is available, the safe call skips
                            // this store write, and navigation to OnSeatSelected still happens.
                            coreCommunicator?.setBoardingAndDroppingAndSelectedSeatsDataInStore(
                                seatDataResponse = latestState.seatDataResponse,
                                selectedBoardingPointData = latestState.bpList?.firstOrNull(),
                                selectedDroppingPointData = latestState.dpList?.firstOrNull(),
                                selectedSeats = SeatLayoutUtils.getSeatDataForSelectedSeats(
                                    idList = latestState.selectedSeatList,
                                    seatResponse = latestState.seatDataResponse?.services?.map { it.seats }
                                        ?: listOf(),
                                    isNoSeatLayoutFlow = latestState.noSeatLayoutData?.isNoSeatLayoutView
                                        ?: false
                                ),
                                isRoundTripFlow = latestState.seatSelectInput?.isRoundTrip
                                    ?: false
                            )
                            dispatch(SeatLayoutNavigateAction.OnSeatSelected)
                        } else {
                            // Automatic selection needs the country feature flag plus
                            // isBpDpConditionMet on either the selected bus's point lists or the
                            // loaded bpList and dpList. Otherwise the user is sent to the boarding
                            // and dropping selection screen.
                            if ((AppUtils.countryFeatures.isBpDpAutoSelected
                                        && SeatLayoutUtils.isBpDpConditionMet(
                                    boardingPoint = latestState.seatSelectInput?.selectedBus?.boardingPointsList,
                                    droppingPoint = latestState.seatSelectInput?.selectedBus?.droppingPointsList
                                ))
                                || (AppUtils.countryFeatures.isBpDpAutoSelected && SeatLayoutUtils.isBpDpConditionMet(
                                    latestState.bpList,
                                    latestState.dpList
                                ))
                            ) {
                                // When the selected bus has both point lists, their first entries
                                // are used. Otherwise the loaded lists are used if at least one of
                                // them is non-empty. If both are empty, no proceed action is sent
                                // here.
                                when (
                                    latestState.seatSelectInput?.selectedBus?.boardingPointsList.isNullOrEmpty()
                                        .not()
                                            && latestState.seatSelectInput?.selectedBus?.droppingPointsList.isNullOrEmpty()
                                        .not()
                                ) {
                                    // If BP and DP both are not empty
                                    true -> {
                                        dispatch(
                                            SeatLayoutNavigateAction.ProceedAfterBpDpSelection(
                                                context = action.context,
                                                selectedBoardingPointData = latestState.seatSelectInput?.selectedBus?.boardingPointsList?.firstOrNull(),
                                                selectedDroppingPointData = latestState.seatSelectInput?.selectedBus?.droppingPointsList?.firstOrNull()
                                            )
                                        )
                                    }
                                    // If either BP or DP is not empty
                                    else -> {
                                        if (latestState.bpList.isNullOrEmpty().not()
                                            || latestState.dpList.isNullOrEmpty().not()
                                        ) {
                                            dispatch(
                                                SeatLayoutNavigateAction.ProceedAfterBpDpSelection(
                                                    context = action.context,
                                                    selectedBoardingPointData = latestState.bpList?.firstOrNull(),
                                                    selectedDroppingPointData = latestState.dpList?.firstOrNull()
                                                )
                                            )
                                        }
                                    }
                                }
                                // The skip analytics event is dispatched whenever automatic
                                // selection was taken, including the case where no proceed action
                                // was sent.
                                dispatch(SeatLayoutAnalyticsActions.BPDPSkipped)
                            } else {
                                dispatch(SeatLayoutNavigateAction.OpenBoardingDroppingSelectionScreen)
                            }
                        }
                        // Reached after every navigation branch that did not return. It stores the
                        // selected seats, expanded across all services by
                        // getSeatDataForSelectedSeats, along with the navigation dispatch. The
                        // deal fare value is computed from state() read at this point. Its flag is
                        // true only when the user opted for a return trip and the core
                        // communicator reports no round-trip seats selected.
                        communicatorValueProvider.setSeatLayoutDataInStore(
                            seatLayoutData = latestState.seatDataResponse,
                            selectedSeatList = SeatLayoutUtils.getSeatDataForSelectedSeats(
                                idList = latestState.selectedSeatList,
                                seatResponse = latestState.seatDataResponse?.services?.map { it.seats }
                                    ?: listOf(),
                                isNoSeatLayoutFlow = latestState.noSeatLayoutData?.isNoSeatLayoutView
                                    ?: false
                            ),
                            isRoundTripFlow = latestState.seatSelectInput?.isRoundTrip
                                ?: false,
                            redDealFareValue = onwardRedDealAmount(state().seatSelectInput?.isUserOptedForReturnTrip == true && AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripSelectedSeatsEmpty() == true,
                                state().fareBreakupList
                            )
                        )
                    }
                } else {
                    // The error branch runs without a new coroutine and reads errorUiState from
                    // the snapshot, not from awaitState.
                    dispatch(
                        UpdateLoadingStateForTheProceedButton(
                            isLoading = false
                        )
                    )
                    // A message id is converted to Int and shown as a resource snackbar with
                    // duration 2000. Without an id, a generic error string is shown, or an empty
                    // message when appContext is null.
                    val errorMessageId = state.errorUiState?.messageId
                    if (errorMessageId != null) {
                        dispatch(
                            ShowSnackBarIdAction(
                                resourceId = errorMessageId.toInt(),
                                duration = 2000
                            )
                        )
                    } else {
                        dispatch(
                            ShowSnackBarAction(
                                message = AppUtils.appContext?.getString(R.string.sorry_seems_something_went_wrong)
                                    ?: ""
                            )
                        )
                    }
                }
            }

            is SeatLayoutConcludeActions.SeatStatusCheckFailedAction -> {
                // A failed check first clears the proceed button's loading state, so the button is
                // usable again whichever message follows.
                dispatch(
                    UpdateLoadingStateForTheProceedButton(
                        isLoading = false
                    )
                )
                // A text message takes precedence over messageId. When both are null, no snackbar
                // is shown and only the loading state changes.
                action.message?.let { message ->
                    dispatch(
                        action = ShowSnackBarAction(
                            message = message
                        )
                    )
                } ?: run {
                    action.messageId?.let { messageId ->
                        dispatch(
                            action = ShowSnackBarIdAction(
                                resourceId = action.messageId,
                                duration = 2000
                            )
                        )
                    }
                }
            }
        }
    }
}
