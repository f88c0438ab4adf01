/*
 * Handles an uncaught coroutine failure for one ticket by tagging the crash report with the ticket
 * number, recording the exception, pushing two launch-error analytics events that carry the ticket
 * number, and logging. The caller supplies the context key.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.Log
import androidx.core.os.bundleOf
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TransactionExceptionHandler(key: CoroutineExceptionHandler.Key, private val effect: VelreNiaAnalyticsActionListenerSideEffect, val ticket: TicketDetailPoko) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = with(effect) {
        // The key is set before recordException so the recorded exception carries the ticket
        // number.
        crashlyticsCore.setCustomKey("tin", ticket.ticketNo)
        crashlyticsCore.recordException(exception)
        analyticsEngine.pushEvent("Android_Thankyou_Launch_Error",mapOf("tin"  to ticket.ticketNo))
        analyticsEngine.pushEvent(EventSource.GA, "Android_VelreNia_Launch_Error", bundleOf("tin" to ticket.ticketNo))
        Log.e(tag, "Error sendTransactionEvent")
        exception.printStackTrace()
    }
}
