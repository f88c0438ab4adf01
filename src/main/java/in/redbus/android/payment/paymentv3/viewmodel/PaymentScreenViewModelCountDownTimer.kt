/*
 * Drives the payment screen countdown by turning CountDownTimer callbacks into view model actions.
 * Each one-second tick sends the remaining milliseconds, and the finish sends a timeout.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import android.os.CountDownTimer
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

/**
 * update timer every 1 second
 */
class PaymentScreenViewModelCountDownTimer(millis: Long, private val model: PaymentScreenViewModel) :
    CountDownTimer(millis, 1000) {
    override fun onFinish() {
        model.actionCallback(PaymentScreenAction.TimerAction.TimeoutAction)
    }

    override fun onTick(remainingTimeInMilliSeconds: Long) {
        model.actionCallback(PaymentScreenAction.TimerAction.UpdateRemainingTimeAction(remainingTimeInMilliSeconds))
    }

}
