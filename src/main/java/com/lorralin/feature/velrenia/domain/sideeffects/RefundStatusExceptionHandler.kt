/*
 * Coroutine exception handler for the refund-status request; it prints the stack trace and
 * dispatches an error action through the owning side effect.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RefundStatusExceptionHandler( private val effect : GetRefundStatusSideEffect) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler
){
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Throwables that are not Exceptions get wrapped, so the error action always receives an
        // Exception.
        val exception = if (exception is Exception) exception else Exception(exception)
        val action = VelreNiaAction.ErrorGettingRefundStatusAction(exception)
        effect.dispatch(action)
    }
}
