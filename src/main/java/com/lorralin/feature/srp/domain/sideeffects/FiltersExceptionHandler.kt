/*
 * Coroutine context element, registered under the CoroutineExceptionHandler key, that handles
 * uncaught exceptions by printing them and logging them under the effect's log tag.
 */
package com.lorralin.feature.srp.domain.sideeffects

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class FiltersExceptionHandler(private val effect: SearchRoutesSideEffect): AbstractCoroutineContextElement(
    CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Only reports the exception; nothing is rethrown or dispatched.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Log.e(
            effect.logTag,
            "Error in getFilters",
            exception
        )
    }
}
