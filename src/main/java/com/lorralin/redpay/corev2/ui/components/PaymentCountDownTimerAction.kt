/*
 * Actions a payment countdown timer can emit: start, remaining-time updates in milliseconds, and
 * expiry.
 */
package com.lorralin.redpay.corev2.ui.components

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface PaymentCountDownTimerAction : Action {
    object StartTimer : PaymentCountDownTimerAction

    data class CurrentProgressTimerAction(val remainingTimeInMilliSeconds: Long) : PaymentCountDownTimerAction

    object TimerExpiry : PaymentCountDownTimerAction
}
