/*
 * Schedules rest-stop push notifications for a journey when a RegisterGeoFenceAction of type
 * REST_STOP arrives, and does nothing for the other fence types. The ticket gives the ticket
 * number, journey uuid and first passenger's name. These are passed, together with each rest
 * stop's id, arrival time and duration, to the shared core communicator.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class RegisterGeoFenceSideEffect(
    val stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    /**
     * Only REST_STOP leads to any work in this side effect, and BOARDING, DROPPING and
     * CUSTOM_POINT fall into the empty else branch.
     */
    enum class GeoFenceType { BOARDING, DROPPING, REST_STOP, CUSTOM_POINT }

    init {
        // Started UNDISPATCHED so the collector is already running on the constructing thread
        // before init finishes, and scheduling happens directly inside the collector without
        // another coroutine.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { vmAction ->
                val action = vmAction.action
                val state = vmAction.state
                if (action is VelreNiaAction.RegisterGeoFenceAction) {
                    action.apply {
                        val ticket = this.ticket
                        val restStops = this.restStops
                        val customGeoPoints = this.customGeoPoints
                        when (geoType) {
                            GeoFenceType.REST_STOP -> {
                                val ticketId = ticket.ticketNo
                                // For the country code "IND" the yB-prefixed service id is read
                                // from the ticket, and for any other code the plain serviceId is
                                // used, and the same rule picks operatorId below.
                                val busId =
                                    if (AppUtils.appCountryISO == "IND") ticket.yBServiceId
                                    else ticket.serviceId

                                val operatorId =
                                    if (AppUtils.appCountryISO == "IND") ticket.yBOperatorId
                                    else ticket.operatorId

                                val journeyId = ticket.uuid
                                // With no passengers the name is an empty string instead of a
                                // failure from indexing an empty list.
                                val userName =
                                    if (ticket.passengerDetails.isNotEmpty()) ticket.passengerDetails[0].name
                                    else ""
                                // A null or empty rest stop list schedules nothing.
                                if (!restStops.isNullOrEmpty()) {
                                    // Schedules one push per rest stop. If the core communicator
                                    // is null, nothing is scheduled and no error is raised.
                                    restStops.forEach { restPoko ->
                                        AppCommunicatorHelper.coreCommunicatorInstance?.scheduleRestStopPush(
                                            userName,
                                            ticketId,
                                            journeyId,
                                            restPoko.rest_stop_id.toString(),
                                            restPoko.arrivalTime,
                                            restPoko.duration.toInt()
                                        )
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
