/*
 * Loads the rest stops shown for a journey, and the ticket's isRestStop flag picks the path. With
 * 1, it takes the date part of the boarding date-time, fetches rest stop geo data on the IO
 * dispatcher, and turns a non-empty result into display pairs: a detail entry and whether that
 * stop's arrival is already past. With 2, it reports an empty loaded list right away, and with any
 * other value it dispatches nothing. Empty results, server, network and internal errors, and
 * exceptions thrown in the coroutine all become ErrorLoadingRestStopsAction.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetRestStopsSideEffect(
    private val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    override fun handle(action: Action) {
        // Any action other than GetRestStopsAction is ignored.
        if(action !is VelreNiaAction.GetRestStopsAction) return
        // No branch handles values other than 1 and 2, so those tickets get no loaded or error
        // action.
        when (action.ticket.isRestStop) {
            1 -> {
                val ticket = action.ticket
                action.journeyStatus
                val myCal1 = Calendar.getInstance()
                // Stays empty when parsing fails, and the request is still made with an empty
                // date.
                var jDate: String = ""
                try {
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                    myCal1.timeInMillis = format.parse(ticket.bPDetails.dateTimeValue.orEmpty()).time
                    jDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(myCal1.time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Exceptions thrown in the coroutine, including parse failures inside
                // processRestStops, end up here and are wrapped in an Exception if needed.
                val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        exception.printStackTrace()
                        val e: java.lang.Exception = exception as? java.lang.Exception ?: java.lang.Exception(exception)
                        dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(e))
                    }
                }

                launch(coroutineDispatcherProvider.io + exceptionHandler) {
                    when(val restStopsResponse = journeyRepository.getRestStopsGeos(ticket.routeId, jDate, ticket.bPDetails.timeIn24HrFormat.toString())) {
                        is NetworkResponse.Success -> {
                            // A successful but empty list counts as an error, not as zero rest
                            // stops.
                            if(!restStopsResponse.body.isEmpty()) {
                                dispatch(VelreNiaAction.RestStopsLoadedAction(processRestStops(restStopsResponse.body)))
                            } else {
                                dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(Exception("Rest stops not available")))
                            }

                        }
                        is NetworkResponse.ServerError -> {
                            // Server Errors like HTTP Error from Server
                            val message = restStopsResponse.body?.message ?: "Something went wrong"
                            dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(Exception(message)))
                        }
                        is NetworkResponse.NetworkError -> {
                            restStopsResponse.error.printStackTrace()
                            // Network Errors like SocketTimeoutError, UnknownHostException, SSLExceptions etc.
                            dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(restStopsResponse.error))
                        }
                        is NetworkResponse.InternalError -> {
                            // Internal Error When there is a unhandled exception in handling the api request
                            restStopsResponse.throwable.printStackTrace()
                            dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(restStopsResponse.exception))
                        }
                    }
                }
            }
            // With flag 2 no request is made, and the result is an empty loaded list rather than
            // an error.
            2 -> dispatch(VelreNiaAction.RestStopsLoadedAction(listOf()))
        }
    }

    /**
     * Keeps the response order. Each arrivalTime is reformatted to a 12-hour clock, so
     * "…T14:05:00" becomes "2:05 PM". The K pattern counts hours 0–11, so "…T12:30:00" becomes
     * "0:30 PM".
     */
    private fun processRestStops(restStops: List<RestStopsGeosPoko>): List<Pair<RestStopsPoko.RSDetailPoko, Boolean>> {
        val restStopsList = ArrayList<Pair<RestStopsPoko.RSDetailPoko, Boolean>>()
        restStops.forEach {
            val newTime = SimpleDateFormat("K:mm a", Locale.ENGLISH)
                .format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(it.arrivalTime))
            restStopsList.add(Pair(
                RestStopsPoko.RSDetailPoko("", newTime, it.duration.toInt(), it.rest_stop_id.toInt(), it.locationName, isPast(it.arrivalTime)), isPast(it.arrivalTime)))
        }
        return restStopsList
    }

    /**
     * Parses with the default locale and returns true only when the current time is strictly after
     * the arrival, so an arrival equal to now is not past. A malformed string throws
     * ParseException.
     */
    @Throws(ParseException::class)
    fun isPast(arrivalTime: String): Boolean {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(arrivalTime)
        return System.currentTimeMillis() > date!!.time
    }
}
