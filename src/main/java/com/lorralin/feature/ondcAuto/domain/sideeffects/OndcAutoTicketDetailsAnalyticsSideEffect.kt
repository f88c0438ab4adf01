/*
 * Sends analytics events when the ticket details screen reports a receipt download or a need-help
 * click. It collects a stream of action-and-state pairs inside the side effect's scope and reads
 * ride details from the paired state. Every other action is ignored.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoTicketDetailsScreenAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoTicketDetailsAnalyticsSideEffect(
    stateReserve: StateReserve<OndcAutoTicketDetailsScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OndcAutoTicketDetailsScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once in the constructor until its first suspension,
        // so collection starts before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {action->

                val actionType = action.action
                // The state paired with the action is the snapshot whose ride fields feed the
                // event.
                val state = action.state
                when (actionType) {
                    is OndcAutoTicketDetailsScreenAction.OnDownloadReceiptAction -> {

                        // Null fields become empty strings, and each point and its address are
                        // joined by one space, so "Gate 2" and "MG Road" give "Gate 2 MG Road".
                        OndcAutoAnalyticsEvents.onDownloadReceiptClicked("",
                            state.provider ?: "",
                            state.pickupPoint + " " + state.pickupPointAddress,
                            state.dropPoint + " " + state.dropPointAddress,
                            state.ridePrice ?: "",
                            state.rideId ?: "",
                            state.lob ?: "",
                        )

                    }
                    is OndcAutoTicketDetailsScreenAction.OnNeedHelpClickAnalyticAction -> {
                        // The arguments come in the same order as the download event, so both
                        // events carry the same ride fields.
                        OndcAutoAnalyticsEvents.onNeedHelpClicked("",
                            state.provider ?: "",
                            state.pickupPoint + " " + state.pickupPointAddress,
                            state.dropPoint + " " + state.dropPointAddress,
                            state.ridePrice ?: "",
                            state.rideId ?: "",
                            state.lob ?: "",
                            )
                    }
                    else -> {}
                }
            }
        }
    }
}
