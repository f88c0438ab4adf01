/*
 * Runs the payment session countdown by listening for timer actions on the shared action stream
 * and reacting to each one. A CountDownTimer ticks once per second and dispatches its remaining
 * time back into that stream, where handleActions stores it and may start a transaction pub/sub
 * subscription. When the countdown ends, the timeout action unsubscribes, cancels or fails any
 * payment in progress, and returns to the home screen with a timeout dialog. Other parts read the
 * stored time through a deferred carried by a query action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import android.os.CountDownTimer
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.exceptions.PaymentSessionTimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class RedPayTimerSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_TIMER"

    private lateinit var countDownTimer: InitialiseCountDownTimer

    /**
     * Seeded from the state's maximum allowed time when the effect is built, so queries before the
     * first tick get the full allowance.
     */
    var remainingTimeInMilliSeconds: Long = state().timerState.maxAllowedTimeInMilliSeconds

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so the subscription to actions exists once the constructor returns.
        scope.launch(dispatchers.main, CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayTimerAction>().collect { handleActions(it) }
        }
    }

    /**
     * Ticks every 1000 ms and only dispatches actions, so its updates come back through
     * handleActions instead of changing fields directly.
     */
    class InitialiseCountDownTimer(private val effect: RedPayTimerSideEffect, millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(remainingTimeInMilliSeconds: Long) {
            val timeString = effect.getTimeInMinutesAndSecond(remainingTimeInMilliSeconds)
            effect.dispatch(RedPayTimerAction.UpdateRemainingTimeAction(remainingTimeInMilliSeconds, timeString))
        }

        override fun onFinish() {
            effect.dispatch(RedPayTimerAction.TimeoutAction)
        }
    }

    private fun getTimeInMinutesAndSecond(remainingTimeInMilliSeconds: Long): String {
        val remainingSeconds = (remainingTimeInMilliSeconds / 1000 % 60).toInt()
        // For 125000 ms the seconds are 125 % 60 = 5, and (125000 - 5) / 1000 / 60 truncates to 2,
        // giving "02:05".
        val remainingMinutes = (remainingTimeInMilliSeconds - remainingSeconds) / 1000 / 60

        val minutesString = if (remainingMinutes < 10) "0$remainingMinutes" else remainingMinutes.toString()
        val secondsString = if (remainingSeconds < 10) ("0" + "$remainingSeconds") else "$remainingSeconds"

        return "$minutesString:$secondsString"
    }

    private fun handleActions(action: RedPayTimerAction) {
        when (action) {
            is RedPayTimerAction.GetRemainingTimeAction -> {
                // Answers a suspended caller with the last stored value, which only changes on an
                // UpdateRemainingTimeAction.
                action.completableDeferred.complete(remainingTimeInMilliSeconds)
            }

            is RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction -> {}

            is RedPayTimerAction.StartTimerAction -> {
                // When a timer already exists, it is cancelled and replaced by one with
                // action.timeInMilliSeconds.
                if (::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                // The fresh timer starts counting from action.timeInMilliSeconds, not from the
                // time left on the old one.
                countDownTimer = InitialiseCountDownTimer(this@RedPayTimerSideEffect, action.timeInMilliSeconds)

                countDownTimer.start()
            }

            is RedPayTimerAction.UpdateRemainingTimeAction -> {
                /**
                 * from this action remaining time mechanism will be updated and other payment operation will use
                 * remaining time from here
                 */
                remainingTimeInMilliSeconds = action.timeInMilliSeconds

                // Each tick rechecks whether a web payment has waited long enough for pub/sub, so
                // the subscription starts on the first tick after the delay passes.
                val paymentCollectionInProgressState = state().paymentCollectionInProgressState
                val webPaymentState = paymentCollectionInProgressState?.webState
                if (paymentCollectionInProgressState != null && remainingTimeInMilliSeconds > 0 && webPaymentState != null) {
                    // With no configured delay, the return leaves handleActions, and no
                    // subscription is ever made from here.
                    val pubSubStartDelayTimeInMilliSeconds = webPaymentState.pubSubStartDelayTimeInMilliSeconds?.toLong() ?: return
                    // The isPubSubActive check stops a second SubscribeAction on later ticks once
                    // the state marks pub/sub as active.
                    if (paymentCollectionInProgressState.isPaymentCollectionInProgress &&
                        paymentCollectionInProgressState.isPubSubActive.not() &&
                        System.currentTimeMillis() - webPaymentState.startTimeInMilliSeconds > pubSubStartDelayTimeInMilliSeconds
                    ) {
                        dispatch(
                            RedPayPubSubAction.SubscribeAction(
                                webPaymentState.webPaymentData.orderId,
                                webPaymentState.webPaymentData.transactionId,
                                PubSubMessageType.TRANSACTION
                            )
                        )
                    }
                }
            }

            is RedPayTimerAction.UpdateTimerValueAction -> {}

            // Cancelling leaves remainingTimeInMilliSeconds at the last tick's value, so later
            // queries still see that time.
            RedPayTimerAction.StopTimerAction -> {
                if (::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
            }

            is RedPayTimerAction.TimeoutAction -> {
                // Runs in a coroutine because awaitState suspends until the state is available.
                scope.launch {
                    // reset the remaining time to zero before handling the timeout
                    dispatch(RedPayTimerAction.UpdateRemainingTimeAction(0L, ""))

                    // Missing in-progress state counts as neither pub/sub active nor collection in
                    // progress, which leads to the plain navigation branch.
                    val pubSubActive = awaitState().paymentCollectionInProgressState?.isPubSubActive ?: false
                    val isPaymentCollectionInProgress = awaitState().paymentCollectionInProgressState?.isPaymentCollectionInProgress ?: false

                    if (pubSubActive) {
                        dispatch(RedPayPubSubAction.UnSubscribeAction)
                    }

                    // With no collection in progress, there is nothing to fail, so the user is
                    // only sent home and shown the timeout dialog.
                    if (isPaymentCollectionInProgress.not()) {
                        if (pubSubActive) {
                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
                        }

                        dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
                        dispatch(RedPayNavigateAction.ShowTimeoutDialogAction)
                    } else {
                        val paymentInstrumentState = awaitState().paymentCollectionInProgressState?.paymentInstrumentState
                        if (paymentInstrumentState != null) {
                            // cancel the ongoing transaction for these instruments
                            if (paymentInstrumentState.id == 128 && paymentInstrumentState.paymentInstrumentData.isSdk) {
                                dispatch(RedPayAction.ForceCancelOngoingTransactionAction)
                            } else if (paymentInstrumentState.id == 164) {
                                dispatch(RedPayAction.ForceCancelOngoingTransactionAction)
                            }
                        }

                        // The failure is reported before navigating, so listeners get the
                        // PaymentSessionTimeoutException while the payment flow is still showing.
                        dispatch(
                            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction(PaymentSessionTimeoutException())
                        )
                        dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
                        dispatch(RedPayNavigateAction.ShowTimeoutDialogAction)
                    }
                }
            }

            is RedPayTimerAction.CheckShouldExtendTimerAction -> {}

            is RedPayTimerAction.ExtendRemainingTimeAction -> {
                /**
                 * restart the timer with extended time to show in the UI in order to display the remaining time correctly
                 * */
                countDownTimer.cancel()

                // The old timer is cancelled first so that only one countdown keeps dispatching
                // ticks and its own timeout.
                countDownTimer = InitialiseCountDownTimer(this@RedPayTimerSideEffect, action.timeInMilliSeconds)
                countDownTimer.start()
            }

            is RedPayTimerAction.UpdateTimerTypeAction -> {}

            is RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction -> {}

            is RedPayNavigateAction.ShowTimeoutDialogAction -> {}

            is RedPayUiAction.HideTimerAction -> {}

            is RedPayTimerAction.ToggleTimerVisibilityAction -> Unit
        }
    }
}
