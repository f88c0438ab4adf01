package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * This class basically reads if there is a [VelreNiaAction.GetRestStopLocationsAction] action and then invokes the
 * repository.getRestStopsGeos(....) to get the data. if the call is successful it then posts
 * [VelreNiaAction.RegisterGeoFenceAction] else it dispatches VelreNiaAction.ErrorGettingRestStopLocationsAction
 */
class GetRestStopLocationsSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    /**
     * Collection starts in init, so every instance listens to actionStates for as long as its
     * scope lives, with no separate start call.
     */
    init {
        // UNDISPATCHED runs this coroutine on the constructing thread until its first suspension,
        // so collection is already subscribed when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Only GetRestStopLocationsAction triggers work; every other action falls through to the empty
     * else branch.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.GetRestStopLocationsAction -> {
                val ticket = action.ticket
                val calendar = Calendar.getInstance()
                var date = ""
                // Turns the boarding point's date-time, in the form year-month-day 'T'
                // hour:minute, into a year-month-day string, dropping the time of day for the
                // dateOfJourney parameter.
                try {
                    calendar.timeInMillis =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm",
                            Locale.ENGLISH,
                        ).parse(ticket.bPDetails.dateTimeValue ?: "")!!.time

                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    date = sdf.format(calendar.time)
                } catch (e: Exception) {
                    // A parsing failure is only logged, not dispatched as an error action.
                    e.printStackTrace()
                }

                // Catches anything the repository call throws inside the launched coroutine and
                // reports it as ErrorGettingRestStopLocationsAction, wrapping a non-Exception
                // Throwable in a new Exception.
                val exceptionHandler =
                    CoroutineExceptionHandler { _, exception ->
                        exception.printStackTrace()
                        dispatch(
                            VelreNiaAction.ErrorGettingRestStopLocationsAction(
                                (exception as? Exception) ?: Exception(exception),
                            ),
                        )
                    }

                // Each incoming action launches its own coroutine on the io dispatcher, so several
                // requests can run at once and their results are dispatched in completion order.
                scope.launch(dispatchers.io + exceptionHandler) {
                    val response =
                        velreNiaRepository.getRestStopsGeos(
                            routeId = ticket.routeId,
                            dateOfJourney = date,
                            boardingTime = ticket.bPDetails.timeIn24HrFormat.toString(),
                        )

                    when (response) {
                        is NetworkResponse.Success -> {
                            // On success the fetched rest stops go straight into a geofence
                            // registration request of type REST_STOP, with the trailing argument
                            // passed as null.
                            dispatch(
                                VelreNiaAction.RegisterGeoFenceAction(
                                    ticket = ticket,
                                    geoType = RegisterGeoFenceSideEffect.GeoFenceType.REST_STOP,
                                    restStops = response.body,
                                    null,
                                ),
                            )
                        }

                        is NetworkResponse.ServerError -> {
                            // Uses the server's error message when the error body carries one,
                            // otherwise a generic text.
                            val message = response.body?.message ?: "Something went wrong"
                            dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(Exception(message)))
                        }

                        is NetworkResponse.NetworkError -> {
                            response.error.printStackTrace()
                            // Network failures are logged and forwarded with their original error
                            // object.
                            dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(response.error))
                        }

                        is NetworkResponse.InternalError -> {
                            response.throwable.printStackTrace()
                            dispatch(VelreNiaAction.ErrorGettingRestStopLocationsAction(response.exception))
                        }
                    }
                }
            }

            else -> {
                // no operation
            }
        }
    }
}
