package com.alrovex.flywheel.utilities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Middleware
import com.alrovex.flywheel.SkipReducer
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserveConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Swallows [SkipReducer] actions and passes every other action on. Put it last, so the other
 * middlewares still see skipped actions.
 */
val skipMiddleware: Middleware<State> = { _, _ ->
    { next ->
        { action ->
            if (action !is SkipReducer) next(action)
        }
    }
}

/**
 * [skipMiddleware] typed for one state; the JVM name keeps it apart from that property's getter.
 */
@JvmName("skipMiddlewareOf")
fun <S : State> getSkipMiddleware(): Middleware<S> = skipMiddleware

/**
 * Without a scope, a new one on Dispatchers.Default is built, where one failed child does not
 * cancel the others and uncaught exceptions are ignored.
 */
fun getDefaultStateReserveConfig(
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })
): StateReserveConfig = StateReserveConfig(scope, false)

/**
 * The action's class name, e.g. "ShowToastAction"; anonymous actions give their JVM class name.
 */
fun Action.name(): String = this::class.simpleName ?: this::class.java.name
