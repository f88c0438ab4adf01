/*
 * Defines the sealed set of timer actions for the RedPay flow. Most are one-way commands that
 * carry a duration, a flag or a timer type. Three are requests that also carry a
 * CompletableDeferred, through which a Long or Boolean answer is returned within a timeout.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayTimerAction : RedPayAction {

    /**
     * isShowTimerComponent defaults to true, so it is false only when a caller passes false.
     */
    data class UpdateTimerValueAction(val timerValue: Long, val isShowTimerComponent: Boolean = true) : RedPayTimerAction
    object StopTimerAction : RedPayTimerAction
    data class UpdateRemainingTimeAction(val timeInMilliSeconds: Long, val remainingTime: String) : RedPayTimerAction, EventAction, RedPayUiAction, SkipReducer
    data class UpdateTimerTypeAction(val timerType: RedPayState.TimerState.TimerType) : RedPayTimerAction
    data class StartTimerAction(val timeInMilliSeconds: Long) : RedPayTimerAction
    object TimeoutAction : RedPayTimerAction
    data class ExtendRemainingTimeAction(val timeInMilliSeconds: Long) : RedPayTimerAction
    data class ToggleTimerVisibilityAction(val visible: Boolean) : RedPayTimerAction

    /**
     * Each default construction creates a new CompletableDeferred, so every request waits on its
     * own result. The timeout defaults to 3000.
     */
    data class GetRemainingTimeAction(
        override val completableDeferred: CompletableDeferred<Long> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) : RedPayTimerAction, RedPayInputRequiredAction<Long>

    /**
     * Same shape as GetRemainingTimeAction, but the default timeout is 5000.
     */
    data class ProvideTimeoutDurationForInstrumentAction(
        override val completableDeferred: CompletableDeferred<Long> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayTimerAction, RedPayInputRequiredAction<Long>

    /**
     * timeInMilliSeconds is nullable, so any handler must accept a null duration.
     */
    data class CheckShouldExtendTimerAction(val timeInMilliSeconds: Long?) : RedPayTimerAction

    /**
     * Carries the remaining time to be judged, and returns the Boolean answer through its own
     * deferred.
     */
    data class CheckIfRemainingTimeIsSufficientForPaymentCollectionAction(
        val remainingTimeInMilliSeconds: Long,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000L

    ) : RedPayInputRequiredAction<Boolean>, RedPayTimerAction
}
