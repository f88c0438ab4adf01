/*
 * Coroutine context element that handles uncaught coroutine exceptions by printing their stack
 * trace only, so nothing is rethrown or reported elsewhere.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LogMetricExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
