/*
 * Runs a countdown for the status check by turning timer actions into Android CountDownTimer
 * calls. A coroutine started in init watches each action with its state. Ticks dispatch
 * UpdateRemainingTime and finishing dispatches TimeOutAction, which comes back here as a cancel.
 */
package com.lorralin.feature.payment.statusCheck.domain.sideeffects

import android.os.CountDownTimer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckAction

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class StatusCheckTimerSideEffect(
    stateReserve: StateReserve<StatusCheckState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<StatusCheckState>(stateReserve, dispatchers) {

    private var countDownTimer: CountDownTimer? = null

    init {
        // UNDISPATCHED starts collecting on the calling thread right away. Completion of the job
        // cancels the timer so ticks stop dispatching.
        scope.launch(dispatchers.main, start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleTimerInitializeAction(it.action, it.state)
            }
        }.invokeOnCompletion { countDownTimer?.cancel() }
    }

    internal fun handleTimerInitializeAction(
        action: Action, state: StatusCheckState,
    ) {
        when (action) {
            is StatusCheckAction.TimerActions.InitializeTimer -> {
                countDownTimer?.cancel()
                // The timer is built only once, so later InitializeTimer actions restart it from
                // its first duration rather than from the current remainingTimeInMillis.
                countDownTimer ?: initialiseCountDownTimer(state.remainingTimeInMillis)
                // The non-null assertion holds because the line above assigns the field whenever
                // it was null.
                countDownTimer!!.start()
            }

            is StatusCheckAction.TimerActions.TimeOutAction -> {
                countDownTimer?.cancel()
            }

            else -> Unit
        }
    }

    private fun initialiseCountDownTimer(timerValue: Long?) {
        // A null duration falls back to 420,000 ms, ticking every 1000 ms.
        countDownTimer =
            object : CountDownTimer(timerValue ?: BASE_MILLI_TIME, 1000) {
                override fun onTick(remainingTimeInMilliSeconds: Long) {
                    dispatch(
                        StatusCheckAction.TimerActions.UpdateRemainingTime(
                            remainingTime = remainingTimeInMilliSeconds,
                            formattedTime = DateTimeUtils.getTimeInMinutesAndSecond(
                                remainingTimeInMilliSeconds
                            ),
                        )
                    )
                }

                override fun onFinish() {
                    dispatch(
                        StatusCheckAction.TimerActions.TimeOutAction
                    )
                }
            }
    }
}
