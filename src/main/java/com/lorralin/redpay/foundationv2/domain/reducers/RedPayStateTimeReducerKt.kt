/*
 * Keeps RedPayState.timerState in step with timer actions for starting, extending, stopping or
 * timing out, and for setting the timer's type, displayed value and visibility. Each branch copies
 * timerState with only the fields that action affects, so the rest carry over. These branches only
 * store values; nothing here counts time.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val redPayStateTimeReducer: Reducer<RedPayState> = { action, state ->
    if (action is RedPayTimerAction && state is RedPayState) {
        when (action) {
            is RedPayTimerAction.StartTimerAction -> {
                // Starting sets the limit, marks the timer running and resets the extension count
                // to 0, so a restart after extensions counts from zero again.
                state.copy(
                    timerState = state.timerState.copy(
                        maxAllowedTimeInMilliSeconds = action.timeInMilliSeconds,
                        isTimerRunning = true,
                        timerExtendedCount = 0,
                    )
                )
            }

            is RedPayTimerAction.ExtendRemainingTimeAction -> {
                // Extending replaces the limit instead of adding to it, and it leaves
                // isTimerRunning as it was; with count 1 and timeInMilliSeconds 60000, the result
                // is limit 60000 and count 2.
                state.copy(
                    timerState = state.timerState.copy(
                        maxAllowedTimeInMilliSeconds = action.timeInMilliSeconds,
                        timerExtendedCount = state.timerState.timerExtendedCount + 1,
                    )
                )

            }

            is RedPayTimerAction.StopTimerAction, is RedPayTimerAction.TimeoutAction -> {
                // A stop and a timeout both only clear isTimerRunning, keeping the limit and the
                // extension count.
                state.copy(
                    timerState = state.timerState.copy(
                        isTimerRunning = false,
                    )
                )
            }

            is RedPayTimerAction.UpdateTimerTypeAction -> {
                state.copy(
                    timerState = state.timerState.copy(
                        timerType = action.timerType,
                    )
                )

            }

            is RedPayTimerAction.UpdateTimerValueAction -> {
                // The displayed value and isShowTimerComponent change together, separately from
                // visible, which only ToggleTimerVisibilityAction sets.
                state.copy(
                    timerState = state.timerState.copy(
                        timerValue = action.timerValue,
                        isShowTimerComponent = action.isShowTimerComponent,
                    )
                )
            }

            is RedPayTimerAction.ToggleTimerVisibilityAction -> {
                state.copy(
                    timerState = state.timerState.copy(
                        visible = action.visible,
                    )
                )
            }

            else -> {
                state
            }
        }
    } else {
        state
    }
}
