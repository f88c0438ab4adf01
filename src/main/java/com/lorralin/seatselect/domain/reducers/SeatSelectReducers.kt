/*
 * Builds the next seat-select screen state from an action and the previous state. Actions that are
 * not SeatSelectScreenAction return the previous state untouched. Each handled subtype copies the
 * state with just the fields it carries replaced, so all other fields carry over. Any subtype not
 * listed falls to the empty else branch and also leaves the state as it was. Because each step is
 * an immutable copy, the order in which actions arrive decides the final state.
 */
package com.lorralin.seatselect.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.L
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState

/**
 * Pure function with no side effect but logging, so the same action and state always give the same
 * result.
 */
internal val seatSelectScreenReducer: (Action, SeatSelectScreenState) -> SeatSelectScreenState =
    { action, prevState ->
        var state = prevState
        if (action is SeatSelectScreenAction) {
            // Logs every screen action by name, including those that end in the empty else branch.
            L.d("SS_REDUCER", action.name())
            // The else branch keeps the when exhaustive, so SeatSelectScreenAction subtypes not
            // listed here compile and pass through with no change.
            when (action) {
                is SeatSelectScreenAction.UpdateSeatSelectInputAction -> {
                    state = state.copy(
                        seatSelectInput = action.seatSelectInput
                    )
                }

                is SeatSelectScreenAction.UpdateDriverSideAction -> {
                    state = state.copy(
                        driverSide = action.driverSide
                    )
                }

                is SeatSelectScreenAction.UpdateHeaderStateAction -> {
                    state = state.copy(
                        headerState = action.headerState
                    )
                }

                is SeatSelectScreenAction.UpdateFooterStateAction -> {
                    state = state.copy(
                        footerState = action.footerState
                    )
                }

                is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                    // This is the only branch that sets loading to false, and it replaces the
                    // request, response, response items, selection bounds and fare-check flag
                    // together, so they stay consistent with one another.
                    state = state.copy(
                        loading = false,
                        seatDataRequest = action.seatDataRequest,
                        seatDataResponse = action.seatDataResponse,
                        seatResponseItems = action.seatResponseItems,
                        minAllowedSelection = action.minAllowedSelection,
                        maxAllowedSelection = action.maxAllowedSelection,
                        shouldCheckSeatFare = action.shouldCheckSeatFare,
                    )
                }

                is SeatSelectScreenAction.UpdateSeatDataResponseAction -> {
                    // Replaces only the response; loading, the request and seatResponseItems keep
                    // their values from the last SetSeatDataResponseAction.
                    state = state.copy(
                        seatDataResponse = action.seatDataResponse
                    )
                }

                is SeatSelectScreenAction.UpdateSeatDataAction -> {
                    // Sets items, which is a field apart from seatResponseItems; neither is
                    // derived from the other here.
                    state = state.copy(
                        items = action.items
                    )
                }

                is SeatSelectScreenAction.UpdateMaxYsAction -> {
                    // maxYs is stored as given; this reducer does no computation on it.
                    state = state.copy(
                        maxYs = action.maxYs
                    )
                }

                is SeatSelectScreenAction.UpdateDeckNamesAction -> {
                    state = state.copy(
                        deckNames = action.deckNames
                    )
                }

                is SeatSelectScreenAction.UpdateLegendItemsAction -> {
                    state = state.copy(
                        legendItems = action.legendItems
                    )
                }

                is SeatSelectScreenAction.UpdatePricePloyItemsAction -> {
                    state = state.copy(
                        pricePloyItems = action.pricePloyItems
                    )
                }

                is SeatSelectScreenAction.UpdateSeatLevelFareStateAction -> {
                    // Only the seat-level fare state changes; the footer and header keep their own
                    // values until their own actions arrive.
                    state = state.copy(
                        seatLevelFareState = action.seatLevelFareState
                    )
                }

                is SeatSelectScreenAction.UpdateInlineMessageStateAction -> {
                    // Setting a new inlineMessageState replaces the whole previous value rather
                    // than merging into it.
                    state = state.copy(
                        inlineMessageState = action.inlineMessageState
                    )
                }


                else -> {}
            }
        }
        state
    }
