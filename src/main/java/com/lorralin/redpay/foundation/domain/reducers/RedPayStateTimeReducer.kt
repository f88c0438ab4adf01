/*
 * Updates the timerState part of RedPayState for each timer action and passes all other actions
 * through unchanged. Start, extend, stop and timeout set the running flag, the time limit and the
 * extension count, while the type and visibility actions set one field each. Every branch copies
 * timerState, so fields it does not name are kept.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Composes `RedPayState` based on MVI `RedPayTimerAction`
 * - *This method is not exposed to user of RedPay SDK, internal use only*
 *
 */
internal val redPayStateTimeReducer: (Action, RedPayState) -> RedPayState = { action, state ->

    if (action is RedPayTimerAction) {
        val oldState = state
        when (val redPayTimerAction = action) {
            is RedPayTimerAction.ExtendRemainingTimeAction -> {
                // Extending replaces the limit with the action's value instead of adding to it and
                // counts the extension: a count of 2 becomes 3 whatever the new limit is.
                oldState.copy(
                    timerState = oldState.timerState.copy(
                        maxAllowedTimeInMilliSeconds = redPayTimerAction.timeInMilliSeconds,
                        timerExtendedCount = oldState.timerState.timerExtendedCount+1
                    )
                )
            }
            is RedPayTimerAction.StartTimerAction -> {
                // Starting sets the limit, marks the timer running and resets the extension count
                // to 0, so extensions from an earlier run are not carried into the new one.
                oldState.copy(
                    timerState = oldState.timerState.copy(maxAllowedTimeInMilliSeconds = redPayTimerAction.timeInMilliSeconds, isTimerRunning = true, timerExtendedCount = 0)
                )
            }
            is RedPayTimerAction.StopTimerAction -> {
                // Stop only clears isTimerRunning; maxAllowedTimeInMilliSeconds and the extension count are
                // kept.
                oldState.copy(
                    timerState = oldState.timerState.copy(isTimerRunning = false)
                )
            }
            is RedPayTimerAction.TimeoutAction -> {
                // Timeout clears isTimerRunning the same way Stop does.
                oldState.copy(
                    timerState = oldState.timerState.copy(isTimerRunning = false)
                )
            }
            is RedPayTimerAction.UpdateTimerTypeAction -> {
                oldState.copy(
                    timerState = oldState.timerState.copy(timerType = redPayTimerAction.timerType)
                )
            }
            is RedPayTimerAction.ToggleTimerVisibilityAction -> {
                oldState.copy(
                    timerState = oldState.timerState.copy(visible = redPayTimerAction.visible)
                )
            }
            else -> oldState
        }
    } else {
        state
    }
}
