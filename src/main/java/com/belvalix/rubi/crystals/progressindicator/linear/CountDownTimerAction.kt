/*
 * Sealed set of count-down timer actions: a start, a progress update carrying the remaining
 * milliseconds, and expiry.
 */
package com.belvalix.rubi.crystals.progressindicator.linear

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal sealed interface CountDownTimerAction : Action {
    object StartTimer : CountDownTimerAction
    data class CurrentProgressTimerAction(val remainingTimeInMilliSeconds: Long) : CountDownTimerAction
    object TimerExpiry : CountDownTimerAction
}
