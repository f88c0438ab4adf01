/*
 * Listens to every action paired with the state it arrived with, and answers two of them with
 * follow-up dispatches. A tooltip request becomes a SetSelectedSeatToolTipMsg built by
 * SeatSideEffectHelper. A streak request becomes a SetStreakVaultItemState when the streaks vault
 * holds an entry for the operator. The collection starts in init, so constructing the object is
 * enough to start it, and all other actions are ignored.
 */
package com.lorralin.feature.seatlayout.country.india.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.stagecarriage.base.StageCarriageVault
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.launch

/**
 * India's seat layout side effect: the seat tooltip (as the other countries build it) and the
 * operator's streak, read from the streaks vault (its item states are keyed by operator id).
 * Without a vault no streak is set.
 */
class SeatLayoutSideEffectIND(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider,
    private val streaksVault: StreaksVault?,
    private val stageCarriageVault: StageCarriageVault?,
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    init {
        scope.launch {
            actionStates.collect {
                val action = it.action
                val state = it.state
                when (action) {
                    is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
                        // A null seat number sends no tooltip. The minimum amount is the key that
                        // the selected connected service's incrementalFareBreakUp holds for the
                        // seat number's string, parsed as a float. A missing service, map or key,
                        // or a non-numeric key, gives 0. The tooltip flags come from deckData at
                        // the same selected connected-service index.
                        action.seatNumber?.let { seatNum ->
                            dispatch(
                                SeatLayoutViewActions.SetSelectedSeatToolTipMsg(
                                    SeatSideEffectHelper.processSelectedSeatNumberToolTipMsg(
                                        seatNumber = seatNum,
                                        isConnectedService = state.isConnectedService(),
                                        minimumAmount = state.seatDataResponse?.services?.get(
                                            state.selectedConnectedServiceIndex
                                        )?.incrementalFareBreakUp?.findKeyByValue(
                                            seatNum.toString()
                                        )?.toFloatOrNull() ?: 0.0f,
                                        rowCount = action.rowCount,
                                        yPos = action.yPos,
                                        xPos = action.xPos,
                                        deckType = action.deckType,
                                        updatedToolTipValue = SeatSideEffectHelper.getUpdatedToolTipValue(
                                            action.deckType,
                                            state().deckData.get(state.selectedConnectedServiceIndex).showToolTipLower,
                                            state().deckData.get(state.selectedConnectedServiceIndex).showToolTipUpper,
                                        ),
                                    )
                                )
                            )
                        }
                    }

                    is SeatLayoutActions.GetStreakVaultItemState -> {
                        // operatorId arrives as a string, so "1234" becomes 1234L, while null or
                        // non-numeric text yields null and no dispatch.
                        val operatorId = action.seatLayoutDataV2?.operatorId?.toLongOrNull()
                        // Without a vault, or without an item for that id in the vault's current
                        // item states, streakItemState stays null.
                        val streakItemState = operatorId?.let { id -> streaksVault?.state()?.itemStates?.get(id) }
                        // Nothing is dispatched on a miss, so no action is sent that would replace
                        // an earlier streak value.
                        if (streakItemState != null) {
                            dispatch(SeatLayoutActions.SetStreakVaultItemState(streakItemState))
                        }
                    }
                }
            }
        }
    }
}
