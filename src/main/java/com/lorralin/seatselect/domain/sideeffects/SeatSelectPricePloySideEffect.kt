/*
 * Builds and maintains the fare filter row of the seat selection screen from the action stream. A
 * seat data response with several fares produces the filter items, keyed by fare, plus an "All"
 * item under the key -1 that starts selected. Selecting an item moves the selection flag and marks
 * every available seat whose basic fare equals the chosen id with an indicator icon. Each seat
 * data update recounts the selected seats per fare and writes that count onto the matching filter
 * items.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class SeatSelectPricePloySideEffect(
    private val seatIconProvider: SeatIconProvider,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        // Starting undispatched runs the coroutine up to its first suspension right away, so
        // collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action -> handleActions(action) }
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                val seatDataResponse = action.seatDataResponse
                // With one fare or none, no filter items are dispatched.
                if (seatDataResponse.originalFares.size > 1) {
                    val items = mutableMapOf<Float, SeatSelectScreenState.PricePloyItemState>()
                    // The key -1 marks "All" and differs from any fare except -1 itself.
                    items[-1f] = SeatSelectScreenState.PricePloyItemState(
                        id = -1f,
                        primaryPrice = resourceRepository.getString(R.string.all_text),
                        selected = true
                    )
                    seatDataResponse.originalFares.forEachIndexed { index, fare ->
                        val title = CurrencyUtils.getRoundedFormattedFareWithCurrencySymbol(fare)
                        // Discounts are matched to fares by index, and a shorter or null list
                        // leaves the extra fares undiscounted. For original fares [500, 700] and
                        // discounts [450], 500 shows 450 with 500 as secondary, and 700 shows only
                        // 700.
                        val discountedFare =
                            seatDataResponse.discountedFares?.getOrNull(index)?.let {
                                CurrencyUtils.getRoundedFormattedFareWithCurrencySymbol(
                                    it
                                )
                            }
                        val ployState = SeatSelectScreenState.PricePloyItemState(
                            id = fare,
                            primaryPrice = discountedFare ?: title,
                            secondaryPrice = if (discountedFare != null) title else null
                        )

                        // Equal fares share one key, so the later index overwrites the earlier
                        // one.
                        items[ployState.id as Float] = ployState
                    }

                    dispatch(SeatSelectScreenAction.UpdatePricePloyItemsAction(items))
                }
            }

            is SeatSelectScreenAction.SelectPricePloyItemAction -> {
                scope.launch {
                    val state = awaitState()

                    val newPloyItems = state.pricePloyItems.orEmpty().toMutableMap()
                    val updatedPloyItems = newPloyItems.mapValues {
                        val value = it.value
                        // Exactly the item whose id equals the action id is selected. Choosing -1
                        // selects "All" and deselects every fare.
                        value.copy(selected = action.id == value.id)
                    }
                    dispatch(SeatSelectScreenAction.UpdatePricePloyItemsAction(updatedPloyItems))

                    //update seat items
                    val newSeatItems = state.items.orEmpty().toMutableMap()
                    // This throws when no seat response is stored. The cast on the next line needs
                    // every response seat to have a seat item in the state.
                    checkNotNull(state.seatResponseItems).forEach { (seatNumber, response) ->
                        val item = newSeatItems[seatNumber]!! as SeatSelectScreenState.SeatSelectItemState.SeatItemState
                        val pricePloyIcon =
                            if (action.id == response.fares.basicFare && response.isAvailable) {
                                seatIconProvider.getPricePloyIndicatorIcon()
                            } else {
                                null
                            }
                        newSeatItems[seatNumber] = item.copy(
                            pricePloyDrawable = pricePloyIcon
                        )
                    }
                    dispatch(SeatSelectScreenAction.UpdateSeatDataAction(newSeatItems))
                }
                // This is dispatched from the handler itself and does not wait for the launched
                // coroutine.
                dispatch(SeatSelectScreenAction.UiAction.ScrollToSeatDeckIfRequiredAction)
            }

            is SeatSelectScreenAction.UpdateSeatDataAction -> {
                scope.launch {
                    val state = awaitState()
                    // Without filter items, there are no counts to update.
                    if (state.pricePloyItems.isNullOrEmpty()) return@launch
                    val newPloyItems = state.pricePloyItems.toMutableMap()

                    //Update ploy items
                    val selectedSeatNumbers =
                        action.items.values.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()
                            .filter { it.selected }.map { it.id }
                    val selectedSeats =
                        state.seatResponseItems?.filterKeys { selectedSeatNumbers.contains(it) }
                    // For selected seats with basic fares 500, 500 and 700, this gives {500: 2,
                    // 700: 1}.
                    val selectedSeatsGroupCounts = selectedSeats?.values?.groupBy {
                        it.fares.basicFare
                    }?.mapValues { it.value.size }

                    state.pricePloyItems.keys.forEach { fare ->
                        val ployItem = newPloyItems[fare]
                        // The "All" key never occurs as a seat fare, so its count stays 0, and
                        // fares with no selected seat have their count cleared to null.
                        val selectedFareCount = selectedSeatsGroupCounts?.get(fare) ?: 0
                        if (ployItem != null) {
                            newPloyItems[fare] = ployItem.copy(
                                count = if (selectedFareCount > 0) "($selectedFareCount)" else null
                            )
                        }
                    }
                    dispatch(SeatSelectScreenAction.UpdatePricePloyItemsAction(newPloyItems))
                }
            }
        }
    }
}
