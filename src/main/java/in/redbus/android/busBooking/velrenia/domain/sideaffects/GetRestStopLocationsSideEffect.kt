/*
 * Handles the action that asks for rest stop locations: it takes the date part of the ticket's
 * boarding date-time, fetches rest stop geo data for the route on the IO dispatcher, and turns the
 * result into exactly one follow-up action. On success the data goes out as a REST_STOP geofence
 * registration request. Server, network and internal errors, plus any exception thrown while
 * fetching, all become ErrorGettingRestStopLocationsAction.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetRestStopLocationsSideEffect(
    private val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
): BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    override fun handle(action: Action) {
        // Every action reaches this side effect, so any other type is ignored here.
        if(action !is VelreNiaAction.GetRestStopLocationsAction) return
        val ticket = action.ticket
        val myCal1 = Calendar.getInstance()
        // If the boarding date-time is missing or unparseable, the catch below leaves this empty
        // and the request still goes out with an empty date.
        var jDate: String = ""
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            // The pattern has no seconds, and parse reads only the leading part it matches, so
            // only date, hour and minute are taken from the stored value.
            myCal1.timeInMillis = format.parse(ticket.bPDetails.dateTimeValue.orEmpty()).time
            jDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(myCal1.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Catches anything thrown inside the launched coroutine, such as from the repository call,
        // and reports it through the same error action instead of letting it escape.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                // The error action takes an Exception, so any other Throwable is wrapped rather
                // than dropped.
                val e: java.lang.Exception = exception as? java.lang.Exception ?: java.lang.Exception(exception)
                dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(e))
            }
        }
        // The repository call runs on the IO dispatcher, and the handler is added to the context
        // so failures there still end in an error action.
        launch(coroutineDispatcherProvider.io + exceptionHandler) {
            when(val restStopsResponse = journeyRepository.getRestStopsGeos(ticket.routeId, jDate, ticket.bPDetails.timeIn24HrFormat.toString())) {
                is NetworkResponse.Success -> {
                    // The whole body is passed on as it is, with null as the last argument; no
                    // empty-list check happens here.
                    dispatch(VelreNiaAction.RegisterGeoFenceAction(ticket, RegisterGeoFenceSideEffect.GeoFenceType.REST_STOP, restStopsResponse.body, null))
                }
                is NetworkResponse.ServerError -> {
                    // The fallback text is used when the server's error body is absent or has no
                    // message.
                    val message = restStopsResponse.body?.message ?: "Something went wrong"
                    dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(Exception(message)))
                }
                is NetworkResponse.NetworkError -> {
                    restStopsResponse.error.printStackTrace()
                    // Network Errors like SocketTimeoutError, UnknownHostException, SSLExceptions etc.
                    dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(restStopsResponse.error))
                }
                is NetworkResponse.InternalError -> {
                    restStopsResponse.throwable.printStackTrace()
                    // This forwards the response's exception, while the stack trace printed above
                    // comes from its throwable.
                    dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(restStopsResponse.exception))
                }
            }
        }
    }
}
