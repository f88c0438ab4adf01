/*
 * Base for side effects that read and drive the shared RedPay store through one RedPayServices
 * instance. Subclasses watch actions, action-state pairs and transitions as flows, run work in the
 * shared scope, and push new actions with dispatch. The input-required helper dispatches an action
 * and then suspends on that action's own deferred, so whatever handles the action must complete
 * that same deferred.
 */
package com.lorralin.redpay.foundationv2.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeoutOrNull

abstract class RedPaySideEffect(redPayServices: RedPayServices) {
    private val services: RedPayServices = redPayServices
    /**
     * Computed once, on first read, from the runtime subclass name; anonymous subclasses have a
     * null simpleName and get the fixed fallback.
     */
    private val tagLazy = lazy { this::class.simpleName ?: "RedPaySideEffect" }
    open val TAG by tagLazy
    val scope: CoroutineScope = redPayServices.scope
    val actions: Flow<Action> = redPayServices.actions
    val actionStates: Flow<ActionState.Always<Action, RedPayState>> = redPayServices.actionStates
    val transitions: Flow<Any> = redPayServices.transitions
    val dispatchers: DispatcherProvider = redPayServices.dispatchers

    suspend fun awaitState(): RedPayState = services.awaitState()

    fun dispatch(action: Action) {
        services.dispatch(action)
    }

    // Dispatches the action, then waits for its data until the action's timeout; null on timeout.
    suspend fun <I> dispatchAndWaitForData(action: RedPayInputRequiredAction<I>): I? {
        dispatch(action)
        return withTimeoutOrNull(action.timeout) {
            action.completableDeferred.await()
        }
    }

    fun state(): RedPayState = services.state()
}
