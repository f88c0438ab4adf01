/*
 * Runs one countdown that drives the payment session timeout and feeds its ticks back into the
 * action stream. Timer actions collected from the stream start, extend or stop a single
 * CountDownTimer. Each one-second tick is dispatched as an UpdateRemainingTimeAction carrying the
 * remaining milliseconds and an MM:SS string; handling that update records the time and may
 * subscribe to pub/sub for a web payment once its start delay has passed. When the countdown ends,
 * TimeoutAction zeroes the time, tears down pub/sub, cancels or fails any collection in progress,
 * and returns to the home screen with a timeout dialog.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import android.os.CountDownTimer
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.exceptions.PaymentSessionTimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Suppress("unused")

class RedPayTimerSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_TIMER"

    /**
     * Holds the one live timer; start and extend cancel it before replacing it, so two countdowns
     * never tick at once.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Read from state once at construction, then overwritten by every UpdateRemainingTimeAction;
     * this is the value GetRemainingTimeAction answers with.
     */
    var remainingTimeInMilliSeconds: Long = state().timerState.maxAllowedTimeInMilliSeconds

    init {
        // UNDISPATCHED runs the collector in the caller's thread up to its first suspension, so
        // the subscription to actions begins before construction returns.
        scope.launch(dispatchers.main, CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayTimerAction>().collect { action -> handleActions(action) }
        }
    }

    companion object {
        // Formats milliseconds as "MM:SS"
        private fun getTimeInMinutesAndSecond(timeInMilliSeconds: Long): String {
            // Worked example: 125000 ms gives 125 s, seconds 5, minutes (125000 - 5) / 1000 / 60 =
            // 2 by integer division, formatted as "02:05".
            val timeInSeconds = timeInMilliSeconds / 1000
            val seconds = (timeInSeconds % 60).toInt()
            val minutes = (timeInMilliSeconds - seconds) / 1000 / 60
            // Only values below 10 are zero-padded, so 100 or more minutes print with three or
            // more digits.
            val minuteString = if (minutes < 10) "0$minutes" else minutes.toString()
            return if (seconds < 10) "$minuteString:0$seconds" else "$minuteString:$seconds"
        }
    }

    private fun newCountDownTimer(timeInMilliSeconds: Long): CountDownTimer =
        object : CountDownTimer(timeInMilliSeconds, 1000) {
            override fun onFinish() {
                // Timeout goes back through dispatch rather than being handled here, so it reaches
                // handleActions through the same collected stream as every other timer action.
                dispatch(RedPayTimerAction.TimeoutAction)
            }

            override fun onTick(millis: Long) {
                val s = getTimeInMinutesAndSecond(millis)
                dispatch(
                    RedPayTimerAction.UpdateRemainingTimeAction(
                        timeInMilliSeconds = millis,
                        remainingTime = s
                    )
                )
            }
        }

    private fun handleActions(action: RedPayTimerAction) {
        when (action) {
            is RedPayTimerAction.ExtendRemainingTimeAction -> {
                // The old countdown is discarded and a fresh one runs for the full given duration
                // from now; the time is replaced, not added to what was left.
                countDownTimer.cancel()
                countDownTimer = newCountDownTimer(action.timeInMilliSeconds)

                countDownTimer.start()
            }

            is RedPayTimerAction.StartTimerAction -> {
                // Once a timer exists, this cancels it and builds a new one with the action's
                // timeInMilliSeconds.
                if (::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                countDownTimer = newCountDownTimer(action.timeInMilliSeconds)

                countDownTimer.start()
            }

            is RedPayTimerAction.StopTimerAction -> {
                // Stopping before any timer was started does nothing.
                if (::countDownTimer.isInitialized)
                    countDownTimer.cancel()
            }

            is RedPayTimerAction.TimeoutAction -> scope.launch {
                // Zeroing the time first makes the remaining-time check in the update branch fail,
                // so no pub/sub subscription can start during timeout handling.
                dispatch(
                    RedPayTimerAction.UpdateRemainingTimeAction(
                        timeInMilliSeconds = 0L,
                        remainingTime = ""
                    )
                )
                // If there is no collection-in-progress state, both flags default to false, which
                // leads to the plain navigate-and-dialog path.
                val wasPubSubActive = awaitState().paymentCollectionInProgressState?.isPubSubActive ?: false
                val isPaymentCollectionInProgress =
                    awaitState().paymentCollectionInProgressState?.isPaymentCollectionInProgress ?: false
                // Unsubscribes whenever pub/sub was active, whether or not a collection is in
                // progress.
                if (wasPubSubActive) dispatch(RedPayPubSubAction.UnSubscribeAction)
                if (isPaymentCollectionInProgress.not()) {
                    // The progress bar and message are shown only when pub/sub had been active.
                    if (wasPubSubActive) dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true))
                    dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
                    dispatch(RedPayNavigateAction.ShowTimeoutDialogAction)
                } else {
                    val paymentInstrumentState = awaitState().paymentCollectionInProgressState?.paymentInstrumentState
                    // Instrument 128 is force-cancelled only when its data is marked isSdk; 164 is
                    // always force-cancelled; any other id or a null state skips cancellation.
                    when (paymentInstrumentState?.id) {
                        128 -> {
                            if (paymentInstrumentState?.paymentInstrumentData?.isSdk == true)
                                dispatch(RedPayAction.ForceCancelOngoingTransactionAction)
                        }

                        164 -> {
                            dispatch(RedPayAction.ForceCancelOngoingTransactionAction)
                        }

                        else -> Unit
                    }
                    // The timeout failure is reported before navigating, and navigation happens
                    // the same way on both paths.
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction(
                            error = PaymentSessionTimeoutException()
                        )
                    )

                    dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
                    dispatch(RedPayNavigateAction.ShowTimeoutDialogAction)
                }
            }

            is RedPayTimerAction.UpdateRemainingTimeAction -> {
                // Updates from real ticks and the zero update from timeout both land here.
                remainingTimeInMilliSeconds = action.timeInMilliSeconds
                val paymentCollectionInProgressState = state().paymentCollectionInProgressState
                val webState = paymentCollectionInProgressState?.webState
                val pubSubStartDelayTimeInMilliSeconds = webState?.pubSubStartDelayTimeInMilliSeconds
                // Subscribing needs time left plus a web state that has a configured start delay.
                if (remainingTimeInMilliSeconds > 0 && webState != null && pubSubStartDelayTimeInMilliSeconds != null) {
                    val delay = pubSubStartDelayTimeInMilliSeconds.toLong()
                    if (paymentCollectionInProgressState?.isPaymentCollectionInProgress == true) {
                        if (!paymentCollectionInProgressState.isPubSubActive) {
                            // Worked example: with a 5000 ms delay and a web start 6000 ms ago,
                            // the check passes. Because ticks come every second, the subscribe
                            // action is sent again on each tick until the state reports pub/sub as
                            // active.
                            if ((System.currentTimeMillis() - webState.startTimeInMilliSeconds) > delay) {
                                dispatch(
                                    RedPayPubSubAction.SubscribeAction(
                                        orderId = webState.webPaymentData.orderId,
                                        token = webState.webPaymentData.transactionId,
                                        pubSubMessageType = PubSubMessageType.TRANSACTION
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is RedPayTimerAction.GetRemainingTimeAction -> action.completableDeferred.complete(remainingTimeInMilliSeconds)

            is RedPayTimerAction.UpdateTimerTypeAction,
            RedPayUiAction.HideTimerAction,
            RedPayNavigateAction.ShowTimeoutDialogAction,
            is RedPayTimerAction.ToggleTimerVisibilityAction,
            is RedPayTimerAction.CheckShouldExtendTimerAction,
            is RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction,
            is RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction -> Unit
        }
    }
}
