/*
 * Turns thank-you screen actions into analytics calls. Ride completion, ride details clicks and
 * need-help clicks each report the ride fields held in the state paired with that action. Nothing
 * is dispatched and the state is never changed here, and any other action is ignored.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoThankyouScreenAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents
import com.lorralin.feature.ondcAuto.events.OndcAutoCLMFunnelEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoThankyouScreenAnalyticsSideEffect (
    stateReserve: StateReserve<OndcAutoThankyouScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OndcAutoThankyouScreenState>(stateReserve, dispatchers){

    init {
        // Started undispatched so collection is already running when the constructor returns.
        scope.launch (start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {  (action, state)->
                handleActions(action, state)
            }
        }
    }

    /**
     * This is not a suspending function, so each analytics call runs inside the collector and the
     * next action pair is not taken until these calls return.
     */
    private fun handleActions(action: Action, state: OndcAutoThankyouScreenState) {
        when(action) {

            is OndcAutoThankyouScreenAction.OnRideCompletedAnalyticAction -> {
                // A missing field becomes an empty string instead of stopping the event, so a null
                // rideId still reports a completion event.
                OndcAutoAnalyticsEvents.onRideCompleted(
                    state.sourceCity ?: "",
                    state.provider ?: "",
                    state.pickupPoint ?: "",
                    state.dropPoint ?: "",
                    state.ridePrice ?: "",
                    state.rideId ?: "",
                    state.lob ?: ""
                )

                OndcAutoCLMFunnelEvents.onRideCompleted(
                    "",
                    state.duration ?: "",
                    state.sourceCity ?: "",
                    state.provider ?: "",
                    state.pickupPoint ?: "",
                    state.dropPoint ?: "",
                    state.ridePrice?.toDouble() ?: 0.0,
                    state.lob ?: "",
                    state.rideId ?: "",
                    state.driverName ?: ""
                )
            }

            is OndcAutoThankyouScreenAction.OnRideDetailsClickAnalyticEvent -> {
                // Sends the same seven fields, in the same order, as the completion event.
                OndcAutoAnalyticsEvents.onRideDetailsClicked(
                    state.sourceCity ?: "",
                    state.provider ?: "",
                    state.pickupPoint ?: "",
                    state.dropPoint ?: "",
                    state.ridePrice ?: "",
                    state.rideId ?: "",
                    state.lob ?: ""
                )
            }

            is OndcAutoThankyouScreenAction.OnNeedHelpClickAnalyticEvent -> {
                // Reports the same fields as the details click, under a separate need-help event.
                OndcAutoAnalyticsEvents.onNeedHelpClicked(
                    state.sourceCity ?: "",
                    state.provider ?: "",
                    state.pickupPoint ?: "",
                    state.dropPoint ?: "",
                    state.ridePrice ?: "",
                    state.rideId ?: "",
                    state.lob ?: ""
                )

            }

            else -> Unit
        }
    }
}
