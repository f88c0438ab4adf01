/*
 * A coroutine exception handler that only prints the stack trace of the exception it receives,
 * registered under the key given at construction.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.pubsub

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
