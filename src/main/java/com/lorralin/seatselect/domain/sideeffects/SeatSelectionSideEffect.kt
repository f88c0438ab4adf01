/*
 * Reacts to seat taps on the seat-select screen. For each SelectSeatItemAction it reads the
 * current screen state, decides whether the tap toggles the seat and checks the selection limits.
 * It then dispatches an updated copy of the item map with a new icon, may show a snackbar, writes
 * the selected seat ids to the repository, may raise a single-lady warning and finally sends
 * analytics. All reads go through awaitState and all changes go out as dispatched actions.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.SeatSelectItemState.SeatItemState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.actions.ShowToastAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Handles the seat selection action, validates the selection based on bus/route details.
 * Limits max seat selection allowed for a user, and max seats allowed in an individual reservation.
 * Changes the image of the seat image in view based on whether it is selected
 *
 * Shows snackbarAction for social distancing if required
 * */
internal class SeatSelectionSideEffect(
    private val seatIconProvider: SeatIconProvider,
    private val seatSelectRepository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    driverSide: SeatSelectLayout.DriverSide,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        // With UNDISPATCHED the coroutine runs on the current thread up to its first suspension
        // inside collect before init moves on to the dispatch below.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { handleActions(it) }
        }
        // The constructor's driverSide is not kept in a field; it reaches screen state only
        // through this action.
        dispatch(SeatSelectScreenAction.UpdateDriverSideAction(driverSide))
    }

    /**
     * Only SelectSeatItemAction is handled, and every other action falls to the empty else branch.
     * Each tap launches its own coroutine.
     */
    private fun handleActions(action: Action) = when (action) {
        is SeatSelectScreenAction.SelectSeatItemAction -> scope.launch {

            val state: SeatSelectScreenState = awaitState()

            // If data is not fully loaded, user shouldn't be allowed to click
            if (state.footerState?.loading == true) {
                dispatch(ShowToastAction(resourceRepository.getString(R.string.text_seat_status_wait)))
                return@launch
            }

            // Update iconInfo
            val mutableMap = LinkedHashMap(state.items)
            // The action's id must be present in items and map to a SeatItemState, otherwise the
            // !! or the cast throws. Copying into a LinkedHashMap keeps the original iteration
            // order while leaving the state's own map unchanged.
            val currentItem = mutableMap[action.id]!! as SeatItemState

            val seatResponseItem = state.seatResponseItems!![action.id]!!
            // An unavailable seat keeps its current flag. For example, an available seat with
            // selected=false becomes true, while an unavailable one stays false but still gets its
            // icon rebuilt and goes through the steps below.
            val newSelection = if (seatResponseItem.isAvailable) !currentItem.selected else currentItem.selected

            // The check runs before any update, so a refused tap leaves state untouched.
            // Deselecting always passes, because every refusal needs newSelection to be true.
            if (!checkIfFurtherSeatSelectionAllowed(newSelection, state)) return@launch

            val drawable = seatIconProvider.getIcon(
                selected = newSelection,
                isAvailable = seatResponseItem.isAvailable,
                reservationType = seatResponseItem.reservationType,
                seatType = seatResponseItem.fares.seatType,
                width = seatResponseItem.width,
                height = seatResponseItem.height
            )

            mutableMap[action.id] = currentItem.copy(
                selected = newSelection,
                drawable = drawable,
            )

            // The new map is dispatched before the later steps, so the seat change is already sent
            // even if the !! on seatDataResponse below throws.
            dispatch(SeatSelectScreenAction.UpdateSeatDataAction(mutableMap))

            // Last row of the seat's deck, used for the last row seat message
            val z = currentItem.z
            // maxYs is keyed by deck z. A missing entry gives -1, so the last-row check then
            // matches only a seat whose y is -1.
            val maxY = state.maxYs?.get(z) ?: -1

            val seatDataResponse = state.seatDataResponse!!
            showSnackBarIfRequired(newSelection, seatResponseItem, currentItem, maxY, seatDataResponse)

            // Update the selected seat ids
            updateSelectedSeatIds(mutableMap)

            if (newSelection) {
                // This uses the state read before this tap, so a count of zero means the seat is
                // the first one picked. The dialog appears when a single-lady request picks a
                // non-ladies seat as its first seat.
                val singleLadyDialogRequired = state.seatDataRequest?.isSingleLady == true
                        && seatResponseItem.isLadies.not()
                        && state.items?.values?.filterIsInstance<SeatItemState>()?.count { it.selected } == 0

                if (singleLadyDialogRequired) {
                    dispatch(SeatSelectScreenAction.NavigateAction.ShowSingleLadyMaleWarningDialogAction)
                }
            }

            // Analytics receives the item as it was before this tap, not the updated copy.
            dispatch(SeatSelectAnalyticsAction.SeatSelectedAnalyticsAction(seatResponseItem, currentItem))
        }

        else -> {
        }
    }

    private fun showSnackBarIfRequired(
        isSelected: Boolean,
        seatResponseItem: SeatDataResponse.SeatResponseItem,
        seatItemState: SeatItemState,
        maxY: Int,
        seatDataResponse: SeatDataResponse
    ) {

        // Later checks overwrite earlier ones, so the order of priority is reservation type, then
        // social distancing, then last row, and at most one message is shown. For example, a
        // last-row seater reserved for male shows only the reserved-gents text.
        val message: String? = when {
            isSelected -> {
                // Display last row seat msg
                val availableRowFareType = seatResponseItem.fares.seatType
                val yOfCurrentItem = seatItemState.y
                var message = if (availableRowFareType == SeatDataResponse.SeatResponseItem.Fares.SeatType.SEATER && yOfCurrentItem == maxY) {
                    resourceRepository.getString(R.string.last_row_seat_msg)
                } else null

                // Display social distancing msg
                //This is given by SeatDataResponse.param42.socialDistanceType
                if (seatDataResponse.param42?.socialDistanceType == "DYNAMIC") {
                    message = resourceRepository.getString(R.string.social_distancing_msg, seatResponseItem.id)
                }

                when (seatResponseItem.reservationType) {
                    SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE -> {
                        message = resourceRepository.getString(R.string.reserved_gents_seat, seatResponseItem.id)
                    }
                    SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE -> {
                        message = resourceRepository.getString(R.string.reserved_ladies_seat, seatResponseItem.id)
                    }
                    else -> {
                        // No special handling
                    }
                }
                message
            }
            else -> null
        }

        // Show the snackbar action

        if (!message.isNullOrEmpty()) {
            // Deselection yields null and an empty string is skipped too, so in those cases no
            // snackbar is dispatched.
            dispatch(ShowSnackBarAction(message))
        }
    }

    private fun checkIfFurtherSeatSelectionAllowed(isSelected: Boolean, state: SeatSelectScreenState): Boolean {
        // This counts seats selected before the tap. Non-seat items are ignored, and a null items
        // map counts as zero.
        val selectedSeatsSize = state.items?.values?.filterIsInstance<SeatItemState>()?.count { it.selected } ?: 0

        val maxSeats = state.maxAllowedSelection
        // This condition is repeated below, so a single-lady request at the limit gets its own
        // toast and returns before the generic one. For example, with maxSeats 6 and 6 already
        // selected, a seventh selection is refused.
        if (isSelected && selectedSeatsSize == maxSeats) {
            if (state.seatDataRequest?.isSingleLady == true) {
                dispatch(ShowToastAction(resourceRepository.getString(R.string.error_single_lady_max_reached)))
                return false
            }
        }

        if (isSelected && selectedSeatsSize == maxSeats) {
            dispatch(
                ShowToastAction(
                    resourceRepository.getString(
                        R.string.text_max_seats_allowed,
                        maxSeats.toString()
                    )
                )
            )
            return false
        }

        // Checks if more than one seat is not selected, if user belongs to senior citizen quota.
        if (isSelected) {
            // The senior-citizen quota allows one seat, so once one is selected any further
            // selection is refused even below maxSeats.
            if (state.seatSelectInput?.quota == SeatSelectInput.QuotaType.SENIOR_CITIZEN && selectedSeatsSize >= 1) {
                dispatch(
                    ShowToastAction(
                        resourceRepository.getString(
                            R.string.text_max_single_senior_citizen,
                            maxSeats.toString()
                        )
                    )
                )
                return false
            }
        }
        return true
    }

    private suspend fun updateSelectedSeatIds(items: Map<String, SeatSelectScreenState.SeatSelectItemState>) {
        // Update the selected seat ids
        val selectedSeatItems = items.values.filterIsInstance<SeatItemState>().filter { it.selected }.map { it.id }
        // If no seat is left selected, the repository is not called, so deselecting the last seat
        // sends no update.
        if (selectedSeatItems.isNotEmpty()) {
            // State is read again here rather than taken from the caller. routeId must be set, or
            // the !! throws.
            val state = awaitState()
            val routeId = state.seatSelectInput?.selectedBus?.routeId!!
            seatSelectRepository.updateSelectedSeats(routeId, selectedSeatItems)
        }
    }
}
