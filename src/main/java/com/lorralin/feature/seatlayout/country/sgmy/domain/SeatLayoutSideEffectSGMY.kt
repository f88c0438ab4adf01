/*
 * Watches each dispatched action together with its state and, when a seat tooltip is requested,
 * dispatches a follow-up action carrying the built tooltip message. The collector starts in init,
 * so it begins listening as soon as the side effect is created. The fare and deck inputs are read
 * from the selected connected service's entries in the state. Every other action passes through
 * with no effect here.
 */
package com.lorralin.feature.seatlayout.country.sgmy.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.launch

/**
 * The SGMY version SeatLayoutSideEffect IS SPECIFIC TO SGMY LOCATION
 */
class SeatLayoutSideEffectSGMY(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    init {
        // Collection runs in a coroutine of the inherited scope, so it lasts until that scope is
        // cancelled.
        scope.launch() {
            // Action and state come from one emission, so the service index and the lookups keyed
            // by it always use the same snapshot.
            actionStates.collect {
                val action = it.action
                val state = it.state
                // There is no else branch, so any action other than GetSelectedSeatToolTipMsg is
                // ignored.
                when (action) {
                    is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
                        // A null seat number dispatches nothing; otherwise row count, positions
                        // and deck type pass to the helper unchanged. deckData must hold an entry
                        // at selectedConnectedServiceIndex, since get is called on it directly.
                        action.seatNumber?.let { seatNum ->
                            dispatch(
                                SeatLayoutViewActions.SetSelectedSeatToolTipMsg(
                                    SeatSideEffectHelper.processSelectedSeatNumberToolTipMsg(
                                        seatNumber = seatNum,
                                        isConnectedService = state.isConnectedService(),
                                        // The fare key whose seat list contains this seat, 0 when absent
                                        minimumAmount = state.seatDataResponse?.services?.get(
                                            state.selectedConnectedServiceIndex
                                        )?.incrementalFareBreakUp?.findKeyByValue(
                                            action.seatNumber?.toString()!!
                                        )?.toFloatOrNull() ?: 0.0f,
                                        rowCount = action.rowCount,
                                        yPos = action.yPos,
                                        xPos = action.xPos,
                                        deckType = action.deckType,
                                        // Tooltip flags are read from the same state as the index
                                        updatedToolTipValue = SeatSideEffectHelper.getUpdatedToolTipValue(
                                            action.deckType, state.deckData.get(
                                                state.selectedConnectedServiceIndex
                                            ).showToolTipLower, state.deckData.get(
                                                state.selectedConnectedServiceIndex
                                            ).showToolTipUpper,
                                        ),
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }


    }
}
