/*
 * Reacts to actions on the boarding and dropping point screen by dispatching follow-up actions.
 * Some go back into its own store through dispatch, and others go to a parent through the
 * parentDispatch callback that each action carries. A coroutine started at construction collects
 * every action together with the state it was handled with and routes it through handleActions.
 * Point clicks store the chosen point and record analytics. When auto-populating, they also
 * dispatch OpenCustInfo, which checks round-trip nudges, missing addresses and the concession
 * sheet before navigating onward.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.srp.search.BoReqParm
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpHelper
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

import kotlinx.coroutines.launch

/**
 * When coreCommunicator is null, both round-trip nudge checks evaluate false, so the nudge branch
 * is never taken.
 */
class BpDpSideEffect(
    stateReserve: StateReserve<BpDpScreenState>,
    dispatchers: DispatcherProvider,
    private val coreCommunicator: CommunicatorValueProvider?
) : SideEffect<BpDpScreenState>(stateReserve, dispatchers) {
    init {
        // Collection lasts as long as scope, and actions dispatched from handleActions come back
        // through this same collector.
        scope.launch {
            actionStates.collect {
                val action = it.action
                val state: BpDpScreenState = it.state
                handleActions(action, state)
            }
        }
    }

    private fun handleActions(action: Action, state: BpDpScreenState) {
        when (action) {
            is BpDpActions.OpenCustInfo -> {
                val selectedBpPointData = state.bpdpData?.boardingPointData?.selectedPointData
                val selectedDpPointData = state.bpdpData?.droppingPointData?.selectedPointData
                // True when either nudge flag is enabled and a dropping point is already selected;
                // the boarding point is not required here.
                val isError =
                    ((coreCommunicator?.isRoundTripNudgeEnabled() == true || coreCommunicator?.isRoundTripRedDealNudgeEnabled() == true) &&
                            state.bpdpData?.droppingPointData?.selectedPointData != null)
                // Branches are tested in order and only the first match runs, so the nudge
                // outranks return-search navigation, and both outrank the address checks.
                when {
                    isError -> {
                        // The boarding point may still be null here; the check after the when then
                        // also shows the boarding-point snackbar. For example, with a nudge flag
                        // on, a dropping point set and no boarding point, the sheet opens and the
                        // snackbar appears.
                        action.parentDispatch.invoke(
                            BottomSheetNavigationAction.OpenReturnTripNudgeSheet(
                                selectedBpPointData,
                                selectedDpPointData ?: return
                            )
                        )
                    }

                    // Applies when a return date was picked on the home screen but the trip is not
                    // yet a round trip.
                    state.seatSelectInput?.isReturnDateSelectedOnHome == true && state.seatSelectInput?.isRoundTrip == false && state.bpdpData?.droppingPointData?.selectedPointData != null -> {
                        action.parentDispatch.invoke(
                            SeatLayoutNavigateAction.NavigateToReturnSRPAction(
                                selectedBpPointData,
                                selectedDpPointData ?: return
                            )
                        )
                    }

                    // This branch lets later branches smart-cast both points to non-null. If only
                    // the dropping point is missing, nothing is shown.
                    selectedBpPointData == null || selectedDpPointData == null -> {
                        // Nothing to proceed with; a missing boarding point is reported below
                    }

                    // A point with extra radius needs a valid, non-empty address before
                    // continuing.
                    BpDpHelper.hasExtraRadius(selectedBpPointData) &&
                            (selectedBpPointData.isError || selectedBpPointData.locationAddress.isNullOrEmpty()) -> {
                        action.parentDispatch.invoke(
                            SeatLayoutActions.ShowSnackBarIdAction(
                                R.string.please_enter_boarding_address,
                                duration = 1000
                            )
                        )
                        // Ends handling early; the boarding point is non-null on this path, so the
                        // check after the when would not fire anyway.
                        return
                    }

                    // The same address rule applies to the dropping point once the boarding point
                    // has passed.
                    BpDpHelper.hasExtraRadius(selectedDpPointData) &&
                            (selectedDpPointData.isError || selectedDpPointData.locationAddress.isNullOrEmpty()) -> {
                        action.parentDispatch.invoke(
                            SeatLayoutActions.ShowSnackBarIdAction(
                                R.string.please_enter_dropping_address,
                                duration = 1000
                            )
                        )
                        return
                    }

                    else -> {
                        // The operator request parameters decide, together with the action's flag,
                        // whether the concession sheet appears.
                        val boReqParm = state.seatSelectInput?.selectedBus?.busAndOperatorData?.boReqParm
                        // When the sheet is shown, navigation is withheld, so the user is not sent
                        // on yet.
                        if (showConcessionCard(boReqParm, action.isConcessionTypePresent)) {
                            return
                        }
                        action.parentDispatch.invoke(
                            SeatLayoutNavigateAction.ProceedAfterBpDpSelection(
                                context = action.context,
                                selectedBoardingPointData = selectedBpPointData,
                                selectedDroppingPointData = selectedDpPointData
                            )
                        )
                        // Dispatched only after the proceed navigation has been sent to the
                        // parent.
                        dispatch(BpDpActions.UpdateAutoPopulationFlow(false))
                    }
                }

                // Reached after every branch except those that return, so it also runs after the
                // nudge and return-search branches.
                if (selectedBpPointData == null) {
                    action.parentDispatch.invoke(
                        SeatLayoutActions.ShowSnackBarIdAction(R.string.please_select_a_boarding_point, duration = 1000)
                    )
                }
            }

            is BpDpActions.RouteBpDpNetworkError -> {
                // No side effect for route errors
            }

            is BpDpActions.RouteBpDpError -> {
                // No side effect for route errors
            }

            is BpDpActions.RouteBpDpSuccess -> {
                // The route response's two lists are stored together, and the load event is
                // recorded afterwards.
                val updatedBp = action.routeBpDp.bpLt
                val updatedDp = action.routeBpDp.dpLt
                dispatch(BpDpActions.UpdateBusDataWithBpDpList(bpList = updatedBp, dpList = updatedDp))
                dispatch(BpDpAnalyticsActions.BPDPLoadEvent)
            }

            is BpDpActions.OnClickBoardingPointView -> {
                // The point is stored ahead of OpenCustInfo, which reads the selected points from
                // state rather than from this action.
                dispatch(BpDpActions.UpdatedBoardingPoint(action.item))
                // Extra-radius points never auto-continue, because OpenCustInfo would require
                // their address first.
                if (action.isAutoPopulate && !BpDpHelper.hasExtraRadius(action.item)) {
                    dispatch(
                        BpDpActions.OpenCustInfo(
                            context = action.context,
                            parentDispatch = action.parentDispatch
                        )
                    )
                }
                // 1 marks a boarding point click, 2 a dropping point click
                action.parentDispatch.invoke(
                    SeatLayoutAnalyticsActions.OnBpDpClickedAnalytic(
                        BpDpTupleUtils.getBpDpName(action.item),
                        1,
                        BpDpHelper.hasExtraRadius(action.item)
                    )
                )
                // The item type and the popular-point details are recorded as separate analytics
                // actions.
                dispatch(BpDpAnalyticsActions.BPItemClicked(action.type))
                dispatch(
                    BpDpAnalyticsActions.BPPopularItemClickedAction(
                        action.popularBpDp,
                        action.popularBpDpPresent
                    )
                )
            }

            is BpDpActions.OnClickDroppingPointView -> {
                // Mirrors the boarding click: the dropping point is stored first, then
                // auto-continue and analytics follow.
                dispatch(BpDpActions.UpdateDroppingPoint(action.item))
                if (action.isAutoPopulate && !BpDpHelper.hasExtraRadius(action.item)) {
                    dispatch(
                        BpDpActions.OpenCustInfo(action.context, action.parentDispatch)
                    )
                }
                // The value 2 marks this as a dropping point click in the shared analytic.
                action.parentDispatch.invoke(
                    SeatLayoutAnalyticsActions.OnBpDpClickedAnalytic(
                        BpDpTupleUtils.getBpDpName(action.item),
                        2,
                        BpDpHelper.hasExtraRadius(action.item)
                    )
                )
                dispatch(BpDpAnalyticsActions.DPItemClicked(action.type))
                dispatch(
                    BpDpAnalyticsActions.DPPopularItemClickedAction(
                        action.popularBpDp,
                        action.popularBpDpPresent
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Returns true and requests the concession sheet only when the consent check on boReqParam
     * passes and no concession type is present yet. The caller treats true as a signal to stop, so
     * false lets navigation proceed.
     */
    fun showConcessionCard(
        boReqParam: List<BoReqParm>?,
        isConcessionType: Boolean
    ): Boolean {
        if (SeatLayoutUtils.shouldShowConsentDialog(boReqParam) && !isConcessionType) {
            dispatch(BpDpActions.HandleConcessionCardSheetVisibility(true))
            return true
        }
        return false
    }
}
