/*
 * Reacts to actions on the Indonesia seat layout screen by reading the current screen state and
 * dispatching follow-up actions rather than changing state directly. A collector started at
 * construction passes each action and its state snapshot to one dispatcher method, which builds
 * the selected-seat image map, opens seat info bottom sheets, works out tooltip messages and shows
 * the new-user promo snackbar. The seat data fetch runs in its own coroutine: it sends the request
 * with merge enabled, may store a merged route, and then dispatches the proceed-after-BP/DP
 * navigation on every response outcome. Actions that match no branch are ignored.
 */
package com.lorralin.feature.seatlayout.country.indonesia.domain

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.getSeatTypeBasedOnResponse
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.domain.sideeffects.network.handleApiResponse
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatImageData
import com.lorralin.feature.seatlayout.entities.states.extensions.getSeatLayoutRequestData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

/**
 * Needs the shared StateReserve and DispatcherProvider from its base class; the repository is used
 * only for the seat data request.
 */
class SeatLayoutSideEffectIDN(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {
    /**
     * Collection starts as soon as the object is built, so actions dispatched from then on are
     * handled in the order they are emitted.
     */
    init {
        scope.launch {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                handleActions(action, state)
            }
        }
    }


    /**
     * The when has no else branch, so any action type not listed here produces no effect.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {
        when (action) {
            is SeatLayoutViewActions.UpdateSelectedSeatDataAtState -> {
                // Update the selected image data for a seat

                val updatedSelectedSeatsData: HashMap<String, SelectedSeatImageData> =
                    HashMap()
                // Entries are copied into a fresh map and the copy is edited and dispatched, which
                // leaves the map held in the current state untouched.
                updatedSelectedSeatsData.putAll(state.selectedCollapsableImageData.list)
                val seatImageData = SeatSideEffectHelper.getSelectedSeatCollapsableImageData(
                    seatMetaInfo = state.seatMetaInfo,
                    selectedItem = action.selectedItem
                )
                // The expand count is incremented for every added seat, even when no image data is
                // found, and removal leaves it unchanged.
                var expandCount = state.selectedCollapsableImageData.expandCount
                if (action.isSeatAdded) {
                    expandCount++
                    seatImageData?.let {
                        // Entries are keyed by seat id, so adding the same seat again replaces its
                        // earlier image data and sends another displayed event.
                        updatedSelectedSeatsData[action.selectedItem.id] = it
                        dispatch(SeatLayoutAnalyticsActions.SeatImageDisplayedEvent)

                    }
                } else {
                    updatedSelectedSeatsData.remove(action.selectedItem.id)
                }
                dispatch(
                    SeatLayoutViewActions.UpdateSelectedCollapsableImageList(
                        updatedSelectedSeatsData,
                        expandCount
                    )
                )
            }

            is SeatLayoutViewActions.OnExpandImageCardClick -> {
                // An id that is not in the selected image map yields null, and then no bottom
                // sheet or analytics event is dispatched.
                val seatImageData: SeatInfoDescriptionData? =
                    state.selectedCollapsableImageData.list[action.id]?.seatInfoDescription
                seatImageData?.let {
                    val list = mutableListOf<SeatInfoDescriptionData>()
                    list.add(it)
                    dispatch(
                        BottomSheetNavigationAction.OpenSeatInfoBottomSheet(
                            list.toImmutableList(),
                        )
                    )
                    dispatch(SeatLayoutAnalyticsActions.SeatImageTappedEvent)
                }

            }

            is SeatLayoutViewActions.OnSeatLegendImageCardClick -> {
                // A null id or -1 ends handling before any lookup, so no sheet opens.
                if (action.id == null || action.id == -1)
                    return
                val metaInfo: List<SeatMetaInfo?>? =
                    state.seatMetaInfo
                var seatMetaInfo: SeatMetaInfo? = null
                // Only the first meta info entry whose seat type equals the id is used; null
                // entries in the list are skipped by the safe call.
                seatMetaInfo = metaInfo?.firstOrNull { it?.seatType == action.id as String }
                // Check if we have a valid imageBaseURL and a non-empty seatImageList
                seatMetaInfo?.let { metaInfo ->
                    val fareDescriptionMediaData = metaInfo.fareDescriptionMediaData
                    // The sheet opens only when a base URL exists and at least one seat image is
                    // listed; the main image link is the base URL joined with the first image's
                    // lUrl, and the seat type comes from the width and height that getHeightWidth
                    // derives from the meta seat type.
                    if (metaInfo.imageBaseURL != null && !fareDescriptionMediaData?.seatImageList.isNullOrEmpty()) {
                        // Create the imageCardClickData object only if image data exists

                        val imageCardClickData: SeatInfoDescriptionData =
                            SeatInfoDescriptionData(
                                price = metaInfo.seatFare,
                                seatProperties = metaInfo.seatProperties,
                                busSeatImageLink = metaInfo.imageBaseURL + fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl,
                                description = metaInfo.seatDescription,
                                seatColor = metaInfo.seatColorType,
                                position = 0,
                                discountPrice = 0.0,
                                seatType = getSeatTypeBasedOnResponse(
                                    SeatLayoutUtils.getHeightWidth(
                                        metaInfo.seatType
                                    ).first.toInt(),
                                    SeatLayoutUtils.getHeightWidth(
                                        metaInfo.seatType
                                    ).second.toInt(),
                                    seatMetaInfo?.seatType,
                                ),
                                seatImageList = SeatSideEffectHelper.getImageSeatList(
                                    metaInfo.fareDescriptionMediaData?.seatImageList,
                                    metaInfo.imageBaseURL
                                )
                            )
                        // The bottom sheet takes a list, so the single description is wrapped in a
                        // one-item read-only list.
                        val list = mutableListOf<SeatInfoDescriptionData>()
                        imageCardClickData.let { list.add(it) }
                        dispatch(
                            BottomSheetNavigationAction.OpenSeatInfoBottomSheet(
                                list.toImmutableList(),
                            )
                        )
                    }
                }
            }

            is SeatLayoutApiRequestActions.FetchSeatLayoutData -> {
                // Launching a separate coroutine keeps the network call from holding up the action
                // collector, so later actions are handled while the request is pending.
                scope.launch {
                    processSeatLayoutRequest(action.context, state)
                }
            }

            is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
                // Nothing is dispatched when the seat value is null.
                action.seatValue?.let { value ->
                    val incrementalFareBreakUp =
                        state.seatDataResponse?.services?.get(state.selectedConnectedServiceIndex)?.incrementalFareBreakUp
                    // The seat number is matched as a string, and a null or unparseable result
                    // falls back to an increment of 0.
                    val incrForSeat = action.seatNumber?.let { incrementalFareBreakUp?.findKeyByValue(it.toString()) }
                        ?.toFloatOrNull() ?: 0.0F
                    // Tooltip visibility flags are taken from the deck data at the selected
                    // service index, and getUpdatedToolTipValue picks between them by deck type.
                    val msg = SeatSideEffectHelper.processSelectedSeatToolTipMsg(
                        value,
                        state.isConnectedService(),
                        incrForSeat,
                        action.rowCount,
                        action.yPos,
                        action.xPos,
                        action.context,
                        action.deckType,
                        SeatSideEffectHelper.getUpdatedToolTipValue(
                            action.deckType,
                            state.deckData[state.selectedConnectedServiceIndex].showToolTipLower,
                            state.deckData[state.selectedConnectedServiceIndex].showToolTipUpper
                        )
                    )
                    // The message is only dispatched here; showing it is left to whoever handles
                    // this action.
                    dispatch(SeatLayoutViewActions.SetSelectedSeatToolTipMsg(msg))
                }
            }

            is SeatLayoutActions.UserLoginAction -> {
                // The check runs only when the new-user promo login was shown on this screen.
                if (state.isNewUserPromoLoginShown) {
                    val isNewUser: Boolean =
                        AppCommunicatorHelper.coreCommunicatorInstance?.getIsNewUserMap()
                            ?.get("isNewUser") ?: false
                    if (!isNewUser) {
                        dispatch(
                            SeatLayoutActions.ShowSnackBarAction(
                                AppUtils.getStringResource(R.string.new_user_promo_invalid)

                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The boarding and dropping points are read from the state at the moment of the call, after
     * the response arrives, not from the snapshot taken when the fetch was dispatched.
     */
    private fun proceedAfterBpDpSelection(context: Context) {
        dispatch(
            SeatLayoutNavigateAction.ProceedAfterBpDpSelection(
                context,
                state().selectedBp,
                state().selectedDp, true
            )
        )
    }

    private suspend fun processSeatLayoutRequest(
        context: Context,
        state: SeatLayoutScreenState
    ) {
        // When no request data can be built, the method returns early and the proceed navigation
        // is not dispatched either.
        val seatLayoutRequestData = awaitState().getSeatLayoutRequestData()
        val srcInput = awaitState().seatSelectInput
        if (seatLayoutRequestData == null)
            return
        // Query params are copied so that merge can be forced on, which overrides any isMerge
        // value in the request data without editing the source map.
        val queryParams = HashMap<String, Any?>()
        queryParams.putAll(seatLayoutRequestData.queryParams)
        queryParams["isMerge"] = true
        // Tuple position and the search result uuid are passed as null when there is no seat
        // select input.
        val response = repository.getSeatData(
            seatLayoutRequestData.pathParams,
            queryParams,
            srcInput?.selectedBus?.tuplePos,
            srcInput?.uuidAtSrp
        )
        // All four outcomes end in the same navigation, so the user proceeds whether the request
        // succeeds or fails; only success can store a merged route.
        response.handleApiResponse(onSuccess = { data ->
            if (DevUtils.getActualPokusExpValue("TM_EXP_ENHANCED_V3") == "V2" && data.services[state.selectedConnectedServiceIndex].isMerge) {
                // A null or empty route id skips storing the response.
                if (!data.routeId.isNullOrEmpty()) {
                    AppCommunicatorHelper.coreCommunicatorInstance?.setTupleMergeNewRouteIDInStore(
                        data
                    )
                }
            }

            proceedAfterBpDpSelection(context = context)
        }, onServerError = {
            proceedAfterBpDpSelection(context = context)
        }, internalError = {
            proceedAfterBpDpSelection(context = context)
        }, onNetworkError = {
            proceedAfterBpDpSelection(context = context)
        })
    }
}
