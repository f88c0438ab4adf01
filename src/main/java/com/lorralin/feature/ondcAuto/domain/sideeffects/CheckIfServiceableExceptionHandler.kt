/*
 * Handles uncaught coroutine exceptions by printing their stack trace and nothing more, so no
 * action is dispatched.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The constructor only accepts the standard handler key, so adding this element to a context
 * replaces any other exception handler there.
 */
class CheckIfServiceableExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
