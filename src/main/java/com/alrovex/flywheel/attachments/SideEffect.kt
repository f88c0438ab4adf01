package com.alrovex.flywheel.attachments

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * Base of the classes that do a reserve's impure work: a subclass collects [actions] or
 * [actionStates] in [scope] (usually from its init block), does its work on [dispatchers] and
 * reports back with [dispatch]. The work ends when the reserve terminates.
 */
abstract class SideEffect<S : State>(
    private val stateReserve: StateReserve<S>,
    val dispatchers: DispatcherProvider
) {
    val scope: CoroutineScope = stateReserve.config.scope
    private val subscribed = stateReserve.expectSubscriber()
    val actions: Flow<Action> = (stateReserve.actions as SharedFlow<Action>).onSubscription { subscribed.complete(Unit) }
    val actionStates: Flow<ActionState.Always<Action, S>> =
        (stateReserve.actionStates as SharedFlow<ActionState.Always<Action, S>>).onSubscription { subscribed.complete(Unit) }

    /** For a side effect that collects neither [actions] nor [actionStates]: reducing does not wait for it to subscribe. */
    protected fun collectsNoActions() = subscribed.complete(Unit)

    fun state(): S = stateReserve.state()

    suspend fun awaitState(): S = stateReserve.awaitState()

    fun dispatch(action: Action) = stateReserve.dispatch(action)
}
