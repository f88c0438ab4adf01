/*
 * Forwards the shared RedPayServices (scope, action, action-state and transition flows,
 * dispatchers, state reads and dispatch) to subclasses, so side effects need no direct service
 * reference. dispatchAndWaitForData dispatches an input-required action, then suspends until that
 * action's deferred completes or its timeout elapses.
 */
package com.lorralin.redpay.foundation.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A middle layer side effect class that makes everything easily accessible
 */
abstract class RedPaySideEffect(
    private val redPayServices: RedPayServices
) {
    /**
     * Subclasses that have no simple name, such as anonymous objects, fall back to the fixed tag.
     */
    open val TAG: String by lazy {
        this::class.simpleName ?: "RedPaySideEffect"
    }
    /**
     * These properties are read from redPayServices once, when the side effect is constructed.
     */
    val scope: CoroutineScope = redPayServices.scope
    val actions: Flow<Action> = redPayServices.actions
    val actionStates: Flow<ActionState.Always<Action, RedPayState>> = redPayServices.actionStates
    val transitions: Flow<Any> = redPayServices.transitions
    val dispatchers: DispatcherProvider = redPayServices.dispatchers

    fun state(): RedPayState = redPayServices.state()

    suspend fun awaitState(): RedPayState = redPayServices.awaitState()

    fun dispatch(action: Action) = redPayServices.dispatch(action)

    /**
     * Dispatches [action] and waits for its data, returning null on timeout.
     */
    suspend fun <I : Any> dispatchAndWaitForData(action: RedPayInputRequiredAction<I>): I? {
        dispatch(action)
        // Returns the deferred's value if it completes within action.timeout, and null otherwise.
        return withTimeoutOrNull(action.timeout) { action.completableDeferred.await() }
    }
}
