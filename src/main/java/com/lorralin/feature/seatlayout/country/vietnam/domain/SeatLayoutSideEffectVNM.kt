/*
 * Tracks seat choices for the Vietnam seat layout and turns incoming actions into new dispatched
 * actions. Limousine additions are stored per seat ID in a shared map. The map is totalled into a
 * count and amount and sent on as a no-layout selection. That selection is compared with the
 * previous count to emit an add or remove of one selected seat. Tooltip requests are converted
 * into tooltip messages, and clearing resets both the map and the count.
 */
package com.lorralin.feature.seatlayout.country.vietnam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineHashmapData
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.entities.states.extensions.getSelectedSeatConvenienceFee
import kotlinx.coroutines.launch

/**
 * State and dispatchers go to the SideEffect base, while the repository is kept but not referenced
 * in the code here.
 */
class SeatLayoutSideEffectVNM(
        private val repository: SeatLayoutRepository,
        stateReserve: StateReserve<SeatLayoutScreenState>,
        dispatchers: DispatcherProvider,
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    /**
     * Holds the count from the last no-layout selection, and the next selection is compared
     * against it to decide between adding and removing a seat.
     */
    private var selectedSeatCount: Int = 0
    /**
     * Maps seat ID to that seat's latest selection, so a later addition for the same ID replaces
     * the earlier one.
     */
    val limousineHashmap = HashMap<Int, LimousineHashmapData>()

    /**
     * Routes each action and state pair collected from actionStates in the base scope into
     * handleActions.
     */
    init {
        scope.launch {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Acts only on four action types and ignores every other action.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {
        when (action) {
            is SeatLayoutActions.ClearLimousine -> {
                // Both the map and the count are reset together so the next comparison starts from
                // zero.
                limousineHashmap.clear()
                selectedSeatCount = 0
            }

            is SeatLayoutActions.NoSeatLayoutSelectionAction -> {
                // The selection counts as an addition only when the new count is strictly greater;
                // an equal or smaller count is treated as a removal.
                var isNotToBeDelete = false
                if (action.count > selectedSeatCount) {
                    isNotToBeDelete = true
                }

                // An addition uses the new count as its id and a removal uses the old one. For
                // example, going from 2 to 3 adds id "3", and going from 3 to 2 removes id "3".
                val seatData =
                        SelectedSeatItem(
                                id = if (isNotToBeDelete) action.count.toString() else selectedSeatCount.toString(),
                                price = state.noSeatLayoutData?.minFare?.toFloat(),
                                reservationType = SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED,
                                discountedPrice = state.streakDiscountedPrice,
                                convenienceFee = state.getSelectedSeatConvenienceFee()
                        )
                dispatch(
                        SeatLayoutViewActions.UpdateSelectedSeatDataAtState(
                                seatData,
                                isSeatAdded = isNotToBeDelete
                        )
                )
                // Stored only after dispatching, so the comparison above always sees the previous
                // count.
                selectedSeatCount = action.count
            }

            is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
                // Without a seat value no tooltip message is dispatched.
                if (action.seatValue != null) {
                    // The minimum amount is the fare breakup entry for the seat number in the
                    // selected connected service, parsed to a float. It falls back to 0f when the
                    // service, the breakup, the seat number or a parseable value is missing.
                    val showToolTip = SeatSideEffectHelper.processSelectedSeatToolTipMsg(
                            seatValue = action.seatValue,
                            isConnectedService = state.isConnectedService(),
                            minimumAmount = state.seatDataResponse?.services?.get(
                                    state.selectedConnectedServiceIndex
                            )
                                ?.incrementalFareBreakUp?.let { breakUp ->
                                    action.seatNumber?.let { breakUp.findKeyByValue(it.toString()) }
                                }?.toFloatOrNull() ?: 0f,
                            rowCount = action.rowCount,
                            yPos = action.yPos,
                            xPos = action.xPos,
                            context = action.context,
                            deckType = action.deckType,
                            updatedToolTipValue = SeatSideEffectHelper.getUpdatedToolTipValue(
                                    deckType = action.deckType,
                                    lowerToolTip = state.deckData[state.selectedConnectedServiceIndex].showToolTipLower,
                                    upperTooltip = state.deckData[state.selectedConnectedServiceIndex].showToolTipUpper
                            ),
                            isPriceSymbolSpaceRequired = false
                    )
                    dispatch(SeatLayoutViewActions.SetSelectedSeatToolTipMsg(showToolTip))
                }
            }

            is SeatLayoutViewActions.LimousineSeatAdditionAction -> {
                // Using put means a second addition for the same seat ID overwrites its amount and
                // count instead of summing them.
                limousineHashmap.put(
                        action.seatID,
                        LimousineHashmapData(
                                amount = action.amount,
                                seatName = action.seatName,
                                seatCount = action.seatCount,
                                seatID = action.seatID
                        )
                )
                // The totals are rebuilt from every entry on each addition. For example, seat A at
                // 100 times 2 and seat B at 50 times 1 give 250 and 3 seats.
                var totalAmount = 0f
                var totalSelectedSeats = 0
                limousineHashmap.forEach {
                    totalAmount += (it.value.amount * it.value.seatCount)
                    totalSelectedSeats += it.value.seatCount
                }
                // Sent as the same action type this handler uses for no-layout selection, carrying
                // the totals and the map.
                dispatch(
                        SeatLayoutActions.NoSeatLayoutSelectionAction(
                                count = totalSelectedSeats,
                                categoryPrice = totalAmount,
                                limousineHashmap = limousineHashmap
                        )
                )

                val firstService = state.seatDataResponse?.services?.firstOrNull()
                // The sheet opens only when the total exactly equals the first service's
                // per-transaction limit, not when it is exceeded.
                if (firstService != null && totalSelectedSeats == firstService.maxSeatsPerTransaction) {
                    dispatch(BottomSheetNavigationAction.OpenBottomSheet("MAX_SEAT_SELECTION_SHEET"))
                }
            }

            else -> {}
        }
    }

}
