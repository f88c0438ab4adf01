/*
 * Subscribes to the streaks action stream and passes each action, together with its state, to
 * handleActions. That method reads the action's name and, for item updates, joins the item keys.
 */
package com.lorralin.streaks.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreaksState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StreaksSideEffect(
    stateReserve: StateReserve<StreaksState>,
    dispatchers: DispatcherProvider,
) : SideEffect<StreaksState>(stateReserve, dispatchers) {

    init {
        // With UNDISPATCHED, the launch body runs in the constructor's thread up to its first
        // suspension, so collection begins before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                // This is an unchecked cast: any action on the stream that is not a StreaksAction
                // throws a ClassCastException here.
                handleActions(it.action as StreaksAction, it.state)
            }
        }
        scope.launch {
            delay(4000L)
            awaitState().itemStates.isEmpty()
        }
    }

    private fun handleActions(action: StreaksAction, state: StreaksState) {
        // Results are evaluated but not used
        action.name()
        (action as? StreaksAction.UpdateStreakItemsAction)?.let {
            it.itemStates.keys.joinToString()
        }
    }
}
