/*
 * Reacts to each action and state pair the store emits, handling seat taps and selected-seat
 * updates. A tap is looked up in the current connected service's lower or upper deck and checked
 * against availability and selection limits. It then becomes a seat-selected view action, a state
 * update carrying the seat's prices, optional bottom sheets or snack bars, and an analytics event.
 * UpdateSelectedSeatDataAtState, which the tap branch dispatches, is also the action the second
 * branch handles: it passes the selected seats to SeatSideEffectHelper for a price request.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.ConcessionType
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatSelectionSideEffect(
    private val seatSelectRepository: SeatLayoutRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatLayoutScreenState>(
    stateReserve,
    dispatchers
) {
    private val tag = "SS_SE_SEAT_LAY"

    init {
        // UNDISPATCHED runs the coroutine at once until its first suspension, so collection of
        // actionStates begins inside the constructor rather than after a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * The state parameter is the snapshot paired with the action, and most reads in the tap branch
     * use it.
     */
    private fun handleActions(
        action: Action,
        state: SeatLayoutScreenState
    ) {
        when (action) {
            is SeatLayoutActions.SelectSeatItemAction -> {
                // Each tap is handled in its own coroutine, and that coroutine keeps the snapshot
                // captured at emission time.
                scope.launch {
                    // A seat is found by id in the deck chosen by deckType. Any missing level
                    // (deck, seats map or entry) makes seatData null, which makes isSelecting true
                    // and availability null.
                    val data = state.deckData[state.selectedConnectedServiceIndex]
                    val seatData = if (action.deckType == DeckType.LOWER) data.lowerDeckData?.seats?.get(action.id)?.data
                    else data.upperDeckData?.seats?.get(action.id)?.data

                    // True when the seat is not selected yet, i.e. the user is selecting it
                    val isSelecting = !(seatData?.isSelected ?: false)

                    // A veto stops everything below, so no view action, state update or analytics
                    // event is sent for a rejected tap.
                    if (!checkIfFurtherSeatSelectionAllowed(
                            seatData?.isAvailable,
                            isSelecting,
                            state
                        )
                    ) {
                        return@launch
                    }

                    val actionItem = SeatLayoutViewActions.OnSeatSelectedAction(action.id, action.deckType)
                    dispatch(actionItem)

                    // Show alert dialog when user is selecting first seat
                    if (isSelecting && state.seatSelectInput?.isSingleLady == true && seatData?.reservationType != SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE && state.selectedSeatList.areAllMapsEmpty()) {
                        val actionItem = BottomSheetNavigationAction.OpenBottomSheet("SINGLE_LADY_RES_SHEET")
                        dispatch(actionItem)
                    }

                    // Prices and reservation type come from the tapped seat's data and stay null
                    // when that data is missing.
                    val seatLayoutSeatItem = SelectedSeatItem(
                        id = action.id,
                        price = seatData?.seatOriginalPrice,
                        reservationType = SeatLayoutUtils.getReservationType(seatData),
                        discountedPrice = seatData?.seatDiscountedPrice,
                        convenienceFee = seatData?.seatConvenienceFee
                    )

                    // isSelecting tells the receiver whether to add or remove this seat.
                    val updateActItem = SeatLayoutViewActions.UpdateSelectedSeatDataAtState(
                        seatLayoutSeatItem, isSelecting
                    )
                    dispatch(updateActItem)

                    // Show a restriction snack bar when a double or partner seat is selected while double seats aren't allowed
                    if (isSelecting) {
                        // This reads the live state() rather than the snapshot. A missing response
                        // or p42 block counts as allowed, so no restriction check runs.
                        val isAllowedDoubleSeat = this@SeatSelectionSideEffect.state().seatDataResponse?.let {
                            it.services[state.selectedConnectedServiceIndex].p42?.isAllowLadiesToBookDoubleSeats ?: true
                        } ?: true
                        // A seat with no entry in seatDataMapWithIds gives null, and null == true
                        // is false, so the restriction block is skipped.
                        val isSeatAvailable = state.seatDataMapWithIds?.get(state.selectedConnectedServiceIndex)?.get(action.id)?.let {
                            it.isAvailable
                        } == true // null is default value

                        if (isSeatAvailable && !isAllowedDoubleSeat) {
                            // The restriction snack bar applies only to the first seat. For
                            // example, when double seats are not allowed and one seat is already
                            // selected, tapping a double berth just hides any snack bar.
                            if (state.selectedSeatList.areAllMapsEmpty()) {
                                val currentSeatData = state.seatDataMapWithIds?.get(state.selectedConnectedServiceIndex)?.get(action.id)
                                if (currentSeatData?.isDoubleBirth == true || currentSeatData?.isPartnerSeat == true) {
                                    dispatch(
                                        SeatLayoutActions.ShowSnackBarIdAction(
                                            resourceId = R.string.solo_female_restriction,
                                            nudgeType = SnackBarType.ALERT,
                                            leadingIcon = RContent(
                                                RContentType.LOCAL_ID,
                                                R.drawable.info_icon
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(SeatLayoutActions.SnackBarHideAction)
                                }
                            } else {
                                dispatch(SeatLayoutActions.SnackBarHideAction)
                            }
                        }

                        // Analytics are sent only when a seat is selected, not when it is
                        // deselected. The seater type falls back to a blank name when the seat
                        // type is unknown.
                        val seatLayoutSeatAnalyticsItem = SeatLayoutAnalyticsActions.OnSeatSelectAnalytic(
                            reservationType = action.reservationType,
                            deckType = action.deckType.name,
                            seaterType = seatData?.seatType?.name ?: ""
                        )

                        dispatch(seatLayoutSeatAnalyticsItem)
                    }
                }
            }

            is SeatLayoutViewActions.UpdateSelectedSeatDataAtState -> {
                // Every UpdateSelectedSeatDataAtState reaching this stream triggers a price
                // request with the snapshot's selected list. The per-service fare breakup flag
                // defaults to false when the response or service is absent, and the helper
                // dispatches through the given lambda on this scope.
                SeatSideEffectHelper.processSeatSelectionPriceRequest(
                    state,
                    state.selectedSeatList,
                    state.seatDataResponse?.services?.get(
                        state.selectedConnectedServiceIndex
                    )?.isOOSeatFareBrkUp ?: false, seatSelectRepository, resourceRepository, { action -> dispatch(action) }, scope
                )
            }
        }
    }

    /**
     * Returns false to veto the tap. Each rule after the availability check dispatches its own
     * user feedback, and the order matters because the single-lady and generic maximum rules match
     * the same count.
     */
    private fun checkIfFurtherSeatSelectionAllowed(
        isAvailable: Boolean?,
        isSelecting: Boolean,
        state: SeatLayoutScreenState
    ): Boolean {
        // Unavailable or unknown seats are rejected silently, and this includes taps meant to
        // deselect.
        if (isAvailable == null || isAvailable == false) {
            return false
        }

        // Counts only the current service's selections, and an empty outer list counts as zero.
        // For example, with maxAllowedSelection 6 and 6 seats held, selecting a seventh is
        // blocked, but deselecting passes because isSelecting is false.
        val selectedSeatCount =
            if (state.selectedSeatList.isNotEmpty()) state.selectedSeatList[state.selectedConnectedServiceIndex].size else 0

        // Block seat selection when we have to do single lady alert
        if (isSelecting && selectedSeatCount == state.maxAllowedSelection
            && state.seatSelectInput?.isSingleLady == true && state.seatDataResponse?.services
                ?.get(state.selectedConnectedServiceIndex)
                ?.p42?.boReqParm?.firstOrNull()?.isSingleLadies == false
        ) {
            dispatch(
                SeatLayoutActions.ShowSnackBarIdAction(R.string.error_single_lady_max_reached)
            )
            return false
        }

        // This is the generic limit, reached when the single-lady rule above did not apply.
        if (isSelecting && selectedSeatCount == state.maxAllowedSelection) {
            val actionItem = BottomSheetNavigationAction.OpenBottomSheet(
                "MAX_SEAT_SELECTION_SHEET"
            )
            dispatch(actionItem)
            return false
        } else if (isSelecting && state.concessionType == ConcessionType.SENIOR_CITIZEN && selectedSeatCount >= 1) {
            dispatch(
                SeatLayoutActions.ShowSnackBarIdAction(R.string.text_max_single_senior_citizen)
            )
            return false
        }

        return true
    }
}
