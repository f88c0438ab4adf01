/*
 * Declares the sealed set of actions for the status check flow: loading order status, starting or
 * stopping polling, passing an Intent, and timer events.
 */
package com.lorralin.feature.payment.statusCheck.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

sealed interface StatusCheckAction : Action {

    object GetOrderStatusData : StatusCheckAction
    /**
     * timeInMillis defaults to 30 * 1000 = 30,000 ms, that is 30 seconds.
     */
    data class StartPollingActionForData(
        val timeInMillis: Long = 30 * 1000,
        val orderId: String?,
        val checkOrderStatusWithPass: Boolean
    ) : StatusCheckAction
    object StopPollingActionForData : StatusCheckAction
    data class SetIntentData(val intent:Intent?):StatusCheckAction

    sealed interface TimerActions : StatusCheckAction {
        /**
         * This is the only action in this hierarchy that is also an EventAction.
         */
        data class UpdateRemainingTime(
            val remainingTime: Long,
            val formattedTime: String
        ) : TimerActions, EventAction

        object InitializeTimer : TimerActions
        object TimeOutAction : TimerActions
    }

}
