/*
 * A coroutine exception handler tied to the personalized home fragment: when it is installed in a
 * coroutine context, every uncaught exception reaching it is printed as a stack trace.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NpsExceptionHandler(
    handler: CoroutineExceptionHandler.Key,
    private val fragment: PersonalizedBusCategoryHomeFragment,
) : AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        fragment.TAG
    }
}
