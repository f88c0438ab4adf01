/*
 * Listens to the screen's action stream and turns each rest-stop request into either a loaded
 * action or an error action. For a GetRestStopsAction, the ticket's isRestStop value picks the
 * path. A value of 1 derives a date from the boarding point, fetches rest-stop geos on the IO
 * dispatcher and maps each NetworkResponse variant to an action. A value of 2 dispatches an empty
 * list at once, and any other value does nothing. Successful results pass through
 * processRestStops, which uses isPast to flag stops whose arrival time has already gone by.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GetRestStopsSideEffect(
    val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) :
    SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // Starting UNDISPATCHED runs the collector on the constructing thread up to its first
        // suspension, instead of waiting for the scope's dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { state ->
                handleActions(state.action, state.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.GetRestStopsAction -> {
                when (action.ticket.isRestStop) {
                    1 -> {
                        val corneredTicket = action.ticket
                        val journeyStatus = action.journeyStatus
                        val c: Calendar = Calendar.getInstance();
                        var date = ""
                        // Reduces the boarding value from yyyy-MM-dd'T'HH:mm to just its
                        // yyyy-MM-dd part by going through the Calendar. A null dateTimeValue
                        // becomes "", whose parse throws; the catch only logs it. In that case
                        // date stays "" and the request below is still sent with an empty date.
                        try {
                            date = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm",
                                Locale.ENGLISH
                            ).let {
                                c.timeInMillis =
                                    it.parse(corneredTicket.bPDetails.dateTimeValue ?: "").time
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.ENGLISH
                                ).format(c.getTime())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The handler catches anything thrown in this coroutine, including parse
                        // failures inside processRestStops, and reports it as
                        // ErrorLoadingRestStopsAction. Throwables that are not Exceptions are
                        // wrapped so the action always receives an Exception.
                        scope.launch(CoroutineExceptionHandler { context, throwable ->
                            throwable.printStackTrace()
                            dispatch(
                                VelreNiaAction.ErrorLoadingRestStopsAction(
                                    throwable as? java.lang.Exception
                                        ?: Exception(throwable)
                                )
                            )
                        } + dispatchers.IO) {
                            when (
                                val res = velreNiaRepository.getRestStopsGeos(
                                    corneredTicket.routeId,
                                    date,
                                    corneredTicket.bPDetails.timeIn24HrFormat.toString()
                                )
                            ) {
                                is NetworkResponse.ServerError -> {
                                    // Falls back to a generic message when the error body or its
                                    // message is null.
                                    val errorMessage = res.body?.message ?: "Something went wrong"
                                    dispatch(
                                        VelreNiaAction.ErrorLoadingRestStopsAction(
                                            Exception(
                                                errorMessage
                                            )
                                        )
                                    )
                                }

                                is NetworkResponse.Success -> {
                                    // An empty successful list is reported as an error, unlike the
                                    // isRestStop == 2 path, which shows an empty list as loaded.
                                    if (res.body.isNotEmpty()) {
                                        dispatch(
                                            VelreNiaAction.RestStopsLoadedAction(
                                                processRestStops(res.body)
                                            )
                                        )
                                    } else {
                                        dispatch(
                                            VelreNiaAction.ErrorLoadingRestStopsAction(
                                                Exception("Rest stops not available")
                                            )
                                        )
                                    }
                                }

                                is NetworkResponse.NetworkError -> {
                                    res.error.printStackTrace()
                                    dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(res.error))
                                }

                                is NetworkResponse.InternalError -> {
                                    res.throwable.printStackTrace()
                                    dispatch(VelreNiaAction.ErrorLoadingRestStopsAction(res.exception))

                                }
                            }
                        }
                    }

                    // This path makes no network call; the screen receives an empty rest-stop list
                    // directly.
                    2 -> {
                        dispatch(VelreNiaAction.RestStopsLoadedAction(listOf()))

                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Maps each geo item to a pair of its detail and its past flag, keeping the response order.
     * The list is the same size as the input.
     */
    private fun processRestStops(list: List<RestStopsGeosPoko>): List<Pair<RestStopsPoko.RSDetailPoko, Boolean>> {
        val restStopsList = list.map { item ->
            // Shown arrival time is reduced to HH:mm; isPast still gets the full timestamp
            val arrivalTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).let {
                // Expects seconds in arrivalTime. A value without them makes parse throw, which
                // ends the fetch coroutine through its exception handler.
                it.parse(item.arrivalTime)
            }.let {
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(it)
            }
            // The past flag is stored both inside the detail and as the pair's second value.
            // isPast parses arrivalTime again for each of these two uses.
            Pair(
                RestStopsPoko.RSDetailPoko(
                    "", arrivalTime, item.duration.toInt(),
                    item.rest_stop_id.toInt(), item.locationName, isPast(item.arrivalTime)
                ), isPast(item.arrivalTime)
            )
        }
        return restStopsList
    }

    @Throws(ParseException::class)
    fun isPast(arrivalTime: String): Boolean {
        // No locale is passed, so the default locale applies. The default time zone is used to
        // turn the text into epoch millis before comparing it with the current time.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val d: Date = sdf.parse(arrivalTime)
        // Strictly greater, so an arrival exactly at the current millisecond still counts as not
        // past.
        return System.currentTimeMillis() > d.time
    }
}
