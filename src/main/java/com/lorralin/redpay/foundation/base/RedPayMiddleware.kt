/*
 * Gives each subclass a curried middleware value that captures dispatch, getState and next, then
 * sends every action to handle.
 */
package com.lorralin.redpay.foundation.base

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.states.RedPayState

abstract class RedPayMiddleware{

    /**
     * Lazy, so the subclass name is read once; anonymous subclasses have a null simpleName and get
     * the fallback.
     */
    private val tag by lazy { this::class.simpleName ?: "RedPayMiddleware" }
    open val TAG: String
        get() = tag

    // Curried middleware: (dispatch, getState) -> next -> action, each action goes to handle()
    val middleware = { dispatch: (Action) -> Unit, getState: () -> RedPayState ->
        { next: (Action) -> Unit ->
            { action: Action ->
                handle(action, next, dispatch, getState)
            }
        }
    }

    abstract fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState)
}
