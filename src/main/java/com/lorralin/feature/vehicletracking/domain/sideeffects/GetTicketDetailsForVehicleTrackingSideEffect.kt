/*
 * Handles a dispatched request for ticket details: it loads the ticket, pushes display fields into
 * state, and then dispatches an action that starts vehicle location updates. The init block
 * subscribes to the action stream. handleAction picks out GetTicketDetailsAction and launches a
 * coroutine that first tries getTicketDetailPoko. It falls back to getTicketDetailsV2 when that
 * result is null or has a blank service id. On both paths updateTicketDetailItem is dispatched
 * before the start-listening action, and getRequestObjectOfWebSocket builds that action's payload
 * from the same ticket.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import `in`.redbus.android.base.flywheel.GenericSideEffect
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.livetracking.VehicleLocationUpdatedRequestBodyNew
import com.lorralin.core.network.velrenia.repository.trip.TripRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.utils.DateFormatterUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetTicketDetailsForVehicleTrackingSideEffect(
    private val tripRepository: TripRepository,
    stateReserve: StateReserve<*>,
    dispatchers: DispatcherProvider,
) : GenericSideEffect(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the body at once on the constructing thread until collect first
        // suspends, instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleAction(it.action)
            }
        }
    }

    /**
     * Builds the location-update payload from the ticket, keeping only the date part of
     * journeyDate. Exceptions from parse or from toInt propagate to the launching coroutine's
     * exception handler, so no start action is dispatched.
     */
    private fun getRequestObjectOfWebSocket(
        ticketDetailPoko: TicketDetailPoko
    ): VehicleLocationUpdatedRequestBodyNew.Payload {
        val fromDateFormat = "yyyy-MM-dd'T'HH:mm"
        val toDateFormat = "yyyy-MM-dd"
        val inputDateFormat = SimpleDateFormat(fromDateFormat, Locale.ENGLISH)
        val outputDateFormat = SimpleDateFormat(toDateFormat, Locale.ENGLISH)
        val date = inputDateFormat.parse(ticketDetailPoko.journeyDate)
        // When parse returns null, the raw journeyDate string is sent unchanged.
        val dateOfJourney = if (date != null) outputDateFormat.format(date) else ticketDetailPoko.journeyDate
        val vehicleLocationPayload = VehicleLocationUpdatedRequestBodyNew.Payload(
            doj = dateOfJourney,
            rbBpId = ticketDetailPoko.bPDetails.id,
            rbDpId = ticketDetailPoko.dPDetails.id,
            rbOperatorId = ticketDetailPoko.operatorId.toInt(),
            routeId = ticketDetailPoko.routeId.toInt(),
            serviceId = ticketDetailPoko.serviceId,
            tin = ticketDetailPoko.ticketNo
        )
        return vehicleLocationPayload
    }

    private fun updateTicketDetailItem(
        ticketDetailPoko: TicketDetailPoko
    ) {
        // A null boarding date-time becomes an empty string before splitting. pair.first is used
        // as the departure date and pair.second as the departure time.
        val pair = DateFormatterUtil.getDateAndTimeSeparately(
            date = ticketDetailPoko.bPDetails.dateTimeValue ?: ""
        )
        // The arrival time is passed through as the dropping point's raw value, while the
        // departure value is split into date and time.
        dispatch(
            VehicleTrackingScreenAction.UpdateRemainingTicketDetailItemsAtState(
                busType = ticketDetailPoko.busType,
                seatNo = ticketDetailPoko.seatNos,
                arrivalTime = ticketDetailPoko.dPDetails.dateTimeValue,
                departureTime = pair.second,
                departureDate = pair.first,
                mobileNumber = ticketDetailPoko.mobileNo
            )
        )
    }

    private fun handleAction(action: Action) {
        when (action) {
            is VehicleTrackingScreenAction.GetTicketDetailsAction -> {
                val ticketId = action.ticketId
                val emailId = action.email
                val uuid = action.uuid
                // Every matching action launches its own coroutine, so repeated requests run
                // concurrently. The handler only prints the stack trace, which leaves state
                // untouched on failure.
                scope.launch(CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }) {
                    val ticketDetailPoko = tripRepository.getTicketDetailPoko(ticketId).getOrNull()
                    // The first lookup is used only if it is non-null and its service id has at
                    // least one non-whitespace character. Otherwise the V2 request below runs.
                    if (
                        ticketDetailPoko != null &&
                        ticketDetailPoko.serviceId.isNotEmpty() &&
                        ticketDetailPoko.serviceId.isNotBlank()
                    ) {
                        updateTicketDetailItem(ticketDetailPoko)
                        dispatch(
                            VehicleTrackingScreenAction
                                .StartListeningForVehicleLocationUpdatesActionNew(
                                    requestBody =
                                    getRequestObjectOfWebSocket(ticketDetailPoko)
                                )
                        )
                        // Ends the coroutine here so the fallback request is not also made after a
                        // usable first result.
                        return@launch
                    }
                    // Fall back to the full ticket details when the cached ticket has no service id
                    val ticketDetailsResponse = tripRepository.getTicketDetailsV2(
                        tin = ticketId,
                        uuid = uuid,
                        email = emailId,
                        screen = "mybookings",
                        meta = true
                    )
                    // Only Success dispatches anything. Server, network and internal errors end
                    // without a state change or a listening request.
                    when (ticketDetailsResponse) {
                        is NetworkResponse.Success -> {
                            // A successful response with a null body also ends without
                            // dispatching.
                            val ticketDetails = ticketDetailsResponse.body ?: return@launch
                            updateTicketDetailItem(ticketDetails)
                            dispatch(
                                VehicleTrackingScreenAction
                                    .StartListeningForVehicleLocationUpdatesActionNew(
                                        requestBody =
                                        getRequestObjectOfWebSocket(ticketDetails)
                                    )
                            )
                        }

                        is NetworkResponse.ServerError -> {

                        }

                        is NetworkResponse.NetworkError -> {

                        }

                        is NetworkResponse.InternalError -> {

                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}
