/*
 * Watches the store's action/state stream and turns bus-tracking actions into analytics events. A
 * tracking update is analysed on Dispatchers.Default: the last stop matching the event type gives
 * the stop label and planned time. Socket close and socket error actions report straight away,
 * using the route and GPS flag already held in state.
 */
package com.lorralin.stagecarriage.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.DateUtils
import com.lorralin.stagecarriage.entities.actions.StageCarriageAnalyticsActions
import com.lorralin.stagecarriage.entities.states.StageCarriageState
import com.lorralin.stagecarriage.events.StageCarriageAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StageCarriageAnalyticsSideEffect(
    stateReserve: StateReserve<StageCarriageState>,
    dispatchers: DispatcherProvider
) : SideEffect<StageCarriageState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED starts collecting on the constructing thread before init returns, so the
        // collector is in place once construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { handleActions(it.action, it.state) }
        }
    }

    /**
     * args is the state paired with the action; only the close and error branches read it.
     */
    private fun handleActions(action: Action, args: StageCarriageState) {
        if (action is StageCarriageAnalyticsActions.SeatLayoutBusTrackingEvent) {
            val isGps = action.isGps
            // Captured before the background launch, so the reported time is when the action was
            // handled rather than when the coroutine ran.
            val currentTime = DateUtils.getCurrentDateTime("HH:mm") ?: ""
            scope.launch(Dispatchers.Default) {
                val response = action.response
                val size = response.stop?.size ?: 0
                // Joins the first and last stop city names, for example "Pune-Mumbai". With no
                // stops both lookups give null, and interpolation prints them as "null".
                val sourceDestination =
                    "${response.stop?.getOrNull(0)?.cityName}-${response.stop?.getOrNull(size - 1)?.cityName}"
                // Event names are compared ignoring case; any other event sends nothing.
                if (response.event.equals("VEHICLE_ARRIVED", true)) {
                    // The loop keeps overwriting, so this ends at the last ARRIVED stop. For
                    // example, statuses [DEPARTED, ARRIVED, ARRIVED, UPCOMING] give index 2.
                    var currentEventPosition = -1
                    response.stop?.forEachIndexed { index, stop ->
                        if (stop.status?.contains("ARRIVED") == true) {
                            currentEventPosition = index
                        }
                    }
                    // If no stop matched, no event is sent, and get(-1) is never reached.
                    if(currentEventPosition != -1) {
                        val busStop = response.stop?.get(currentEventPosition)?.name ?: ""
                        // Arrival uses the stop's bpStatus time, defaulting to epoch 0 when it is
                        // missing, formatted as HH:mm.
                        val plannedTime = response.stop?.get(currentEventPosition)?.bpStatus?.time ?: 0L
                        val plannedArrivalTime = DateUtils.convertEpoch(plannedTime, "HH:mm")
                        StageCarriageAnalyticsEvents.seatLayoutBusTrackingEvent(
                            sourceDestination, busStop, currentTime, plannedArrivalTime, isGps
                        )
                    }
                } else if (response.event.equals("VEHICLE_DEPARTED", true)) {
                    // As with arrival, this ends at the last stop whose status contains DEPARTED.
                    var currentEventPosition = -1
                    response.stop?.forEachIndexed { index, stop ->
                        if (stop.status?.contains("DEPARTED") == true) {
                            currentEventPosition = index
                        }
                        if (stop.status?.contains("UPCOMING") == true) {
                            // upcoming stops need no handling
                        }
                    }
                    if(currentEventPosition != -1) {
                        var busStop: String = response.stop?.get(currentEventPosition)?.name ?: ""
                        // When a next stop exists the label becomes a segment, for example "A -
                        // B". A missing next name appends " - " plus a space.
                        if (currentEventPosition + 1 < size) {
                            busStop += " - " + (response.stop?.get(currentEventPosition + 1)?.name
                                ?: " ")
                        }

                        // Departure reports the stop's departure time rather than its bpStatus
                        // time.
                        val plannedTime = response.stop?.get(currentEventPosition)?.departure?.time ?: 0L
                        val plannedArrivalTime = DateUtils.convertEpoch(plannedTime, "HH:mm")
                        StageCarriageAnalyticsEvents.seatLayoutBusTrackingEvent(sourceDestination,
                            busStop, currentTime, plannedArrivalTime, isGps )
                    }
                }
            }
        } else if (action is StageCarriageAnalyticsActions.SeatLayoutCloseBusTrackingEvent) {
            // Runs on the collector's context without a new launch, and reports the close code
            // with the state's route and GPS flag.
            StageCarriageAnalyticsEvents.seatLayoutSocketDisconnect(
                args.vehicleTrackingData.sourceDestination, action.code, args.vehicleTrackingData.isGps
            )
        } else if (action is StageCarriageAnalyticsActions.SeatLayoutErrorBusTrackingEvent) {
            StageCarriageAnalyticsEvents.seatLayoutSocketError(
                args.vehicleTrackingData.sourceDestination, action.errorReason, args.vehicleTrackingData.isGps
            )
        }
    }

}
