/*
 * Forwards two My Bookings screen actions to OndcAutoAnalyticsEvents. A coroutine started in init
 * collects actionStates and reads only the action, never the paired state. A tuple click logs its
 * status and ride type, a tab click logs an event with no arguments, and every other action is
 * ignored.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoMyBookingsActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoMyBookingsState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoMyBookingsAnalyticsSideEffect(
    stateReserve: StateReserve<OndcAutoMyBookingsState>,
    dispatchers: DispatcherProvider
) : SideEffect<OndcAutoMyBookingsState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED starts the collector on the constructing thread before init returns. It
        // keeps running for the life of scope.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                when (action) {
                    is OndcAutoMyBookingsActions.OnMyBookingTupleClickAnalyticAction -> {
                        OndcAutoAnalyticsEvents.onMyBookingTupleClick(
                            action.status,
                            action.rideType
                        )
                    }
                    is OndcAutoMyBookingsActions.OnMyBookingTabClickAnalyticAction -> {
                        OndcAutoAnalyticsEvents.onMyBookingTabClick()
                    }
                    else -> {}
                }
            }
        }
    }
}
