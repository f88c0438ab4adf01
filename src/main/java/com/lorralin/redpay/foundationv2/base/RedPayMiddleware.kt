/*
 * Base for RedPay middlewares: subclasses implement handle, and `middleware` wraps it in a curried
 * chain for a store.
 */
package com.lorralin.redpay.foundationv2.base

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

public abstract class RedPayMiddleware {
    /**
     * Falls back when the class has no simple name, as with anonymous objects.
     */
    open val TAG: String by lazy { this::class.simpleName ?: "RedPayMiddleware" }
    abstract fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState)

    /**
     * Takes dispatch and getState, then next, then each action, finally calling handle with all
     * four.
     */
    val middleware = fun(dispatch: (Action) -> Unit, getState: () -> RedPayState) = fun(next: (Action) -> Unit) = fun(action: Action) = handle(action, next, dispatch, getState)
}
