/*
 * Defines the timer actions of the RedPay action hierarchy as one sealed set, so a `when` over
 * them must cover every case. Most carry only plain data, while the request-style ones also
 * implement RedPayInputRequiredAction and carry a deferred for their Boolean or Long reply, plus a
 * timeout.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred

// TIMER

sealed interface RedPayTimerAction : RedPayAction
{
	data class StartTimerAction(val timeInMilliSeconds: Long) : RedPayTimerAction
	object StopTimerAction : RedPayTimerAction
	data class ExtendRemainingTimeAction(val timeInMilliSeconds: Long) : RedPayTimerAction
	data class UpdateTimerTypeAction(val timerType: RedPayState.TimerState.TimerType) : RedPayTimerAction
	data class ToggleTimerVisibilityAction(val visible: Boolean) : RedPayTimerAction
	object TimeoutAction : RedPayTimerAction
	data class CheckShouldExtendTimerAction(val timeInMilliSeconds: Long?) : RedPayTimerAction
	// The default argument builds a new CompletableDeferred for each instance, so every check gets
	// its own reply; the default timeout is 3000.
	data class CheckIfRemainingTimeIsSufficientForPaymentCollectionAction(
		val remainingTimeInMilliSeconds: Long,
		override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
		override val timeout: Long = 3000L
	) : RedPayTimerAction, RedPayInputRequiredAction<Boolean>

	data class GetRemainingTimeAction(
		override val completableDeferred: CompletableDeferred<Long> = CompletableDeferred(),
		override val timeout: Long = 3000L
	) : RedPayTimerAction, RedPayInputRequiredAction<Long>

	// Same shape as GetRemainingTimeAction, but its default timeout is 5000 rather than 3000.
	data class ProvideTimeoutDurationForInstrumentAction(
		override val completableDeferred: CompletableDeferred<Long> = CompletableDeferred(),
		override val timeout: Long = 5000L
	) : RedPayTimerAction, RedPayInputRequiredAction<Long>

	// Carries both the raw millisecond value and a preformatted remaining-time string.
	data class UpdateRemainingTimeAction(
		val timeInMilliSeconds: Long,
		val remainingTime: String
	) : RedPayTimerAction, EventAction, RedPayUiAction, SkipReducer
}
