/*
 * Turns each tooltip request for a selected seat into a tooltip message and dispatches it back as
 * a new action. The init block collects action/state pairs from the base side effect and passes
 * the seat, deck, position and per-service fare breakup to processSelectedSeatToolTip. That method
 * looks up a fare for the seat and builds the text through SeatSideEffectHelper, which also picks
 * the lower or upper tooltip flag for the deck.
 */
package com.lorralin.feature.seatlayout.country.cambodia.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.launch

/**
 * Starts its collector once, at construction, in the base class scope; `repository` is held but is
 * not used in the shown code.
 */
class SeatLayoutSideEffectKHM constructor(
	val repository: SeatLayoutRepository,
	 stateReserve: StateReserve<SeatLayoutScreenState>,
	dispatchers: DispatcherProvider,
) : SideEffect<SeatLayoutScreenState>(
	stateReserve = stateReserve, dispatchers = dispatchers
) {

	init {
		scope.launch {
			actionStates.collect { keyState ->

				val action = keyState.action
				val state = keyState.state
				// Only GetSelectedSeatToolTipMsg is handled; every other action passes through
				// with no effect.
				when (action) {
					is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
						val seatNumber = action.seatNumber
						// A request without a seat number produces no dispatch, so the tooltip
						// state stays as it was.
						if (seatNumber != null) {
							processSelectedSeatToolTip(
								seatIndex = seatNumber,
								connectedService = state.isConnectedService(),
								deckType = action.deckType,
								rowSpanPos = action.rowCount,
								xPos = action.xPos,
								yPos = action.yPos,
								selectedServiceIndex = state.selectedConnectedServiceIndex,
								incrementalFareBreakUpMap = state.seatDataResponse?.services?.get(state.selectedConnectedServiceIndex)?.incrementalFareBreakUp
							)
						}
					}

				}
			}
		}


	}

	private fun processSelectedSeatToolTip(
		seatIndex: Any,
		connectedService: Boolean,
		rowSpanPos: Int,
		xPos: Float,
		yPos: Float,
		deckType: DeckType,
		selectedServiceIndex: Int,
		incrementalFareBreakUpMap: Map<String, List<String>>?
	) {
		// The fare comes from the key that findKeyByValue returns for the seat's string form,
		// parsed as a float; a missing map, a missing key or a non-numeric key all give 0f. Deck
		// tooltip flags are read from the live state() at index selectedServiceIndex, not from the
		// snapshot that came with the action.
		val helper = SeatSideEffectHelper
		// Arguments are passed in the helper's declared order: row count, y position, x position.
		val tooltipMessage = helper.processSelectedSeatNumberToolTipMsg(
			seatIndex,
			connectedService,
			incrementalFareBreakUpMap?.let { it.findKeyByValue("${seatIndex}") }?.toFloatOrNull() ?: 0f,
			rowSpanPos,
			yPos,
			xPos,
			deckType,
			helper.getUpdatedToolTipValue(
				deckType = deckType,
				lowerToolTip = state().deckData[selectedServiceIndex].showToolTipLower,
				upperTooltip = state().deckData[selectedServiceIndex].showToolTipUpper
			)
		)

		// The message goes back through the reducer as SetSelectedSeatToolTipMsg, and only after
		// the helper has finished.
		dispatch(SeatLayoutViewActions.SetSelectedSeatToolTipMsg(tooltipMessage))
	}



}
