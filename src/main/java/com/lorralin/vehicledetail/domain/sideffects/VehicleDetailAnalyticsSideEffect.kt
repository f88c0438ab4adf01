/*
 * Turns analytics-tagged actions from the vehicle detail flow into calls on an analytics event
 * dispatcher, without touching state. A collector started in the constructor listens to the side
 * effect's action stream for the lifetime of its scope. It maps each recognised screen action to
 * one or two dispatcher calls.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VehicleDetailAnalyticsSideEffect constructor(
    private val analytics : RBAnalyticsEventDispatcher,
    private val analyticsEngine: AnalyticsEngineProvider,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve = stateReserve, dispatchers = dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread up to its first suspension.
        // This lets the collector reach the action stream before the constructor returns, instead
        // of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
           actions.filterIsInstance<AnalyticsAction>()
               .collect{action ->
                   when(action) {
                       is VehicleDetailScreenAction.VehicleDetailExpandedAction->{
                           // Expanding sends two events, both from the seat layout group.
                           analytics.getBusSeatLayoutEvents().sendMoreAboutBusEvent()
                           analytics.getBusSeatLayoutEvents().sendBusDetailScreenSwipeUpEvent()
                       }
                       is   VehicleDetailScreenAction.VehicleDetailCollapsedAction->{
                           // Collapsing mixes groups: one seat layout event and one bus screen
                           // event.
                           analytics.getBusSeatLayoutEvents().sendGetBackToSeatEvent()
                           analytics.getBusScreenEvents().sendBusDetailScreenSwipeDownEvent()
                       }
                       is VehicleDetailScreenAction.SendNitroEventsAction->{
                           // The action's name and label are forwarded as they are; other
                           // analytics actions fall through to the no-op branch.
                           analytics.getNitroEventsEvents().sendNitroSeatEvents(action.name, action.label)
                       }
                       else -> Unit
                   }
               }
        }

    }
}
