package com.lorralin.core.utils.flywheelUtils

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeProvider {

    /**
     * Builds the context of a one-way ViewModel from a [SupervisorJob], the given
     * [coroutineContext] and an exception handler that only prints cancellations.
     *
     * @param coroutineContext The base [CoroutineContext]. Defaults to [Dispatchers.Default].
     */
    fun getOneWayViewModelCoroutineContext(coroutineContext: CoroutineContext = Dispatchers.Default): CoroutineContext {
        // SupervisorJob keeps one failing child from cancelling its siblings. Only the context is
        // returned, not the scope.
        return CoroutineScope(
            SupervisorJob() +
                    coroutineContext +
                    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                        CoroutineExceptionHandler {
                        override fun handleException(
                            context: CoroutineContext,
                            exception: Throwable
                        ) {
                            // Cancellations are printed. Any other exception is rethrown from the
                            // handler.
                            if(exception is CancellationException){
                                exception.printStackTrace()
                            }else{
                                throw exception
                            }
                        }
                    }
        ).coroutineContext
    }
}
