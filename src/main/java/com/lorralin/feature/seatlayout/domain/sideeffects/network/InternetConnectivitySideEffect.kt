/*
 * Turns connectivity actions on the seat layout screen into banner actions, and can re-request
 * seat screen details when the connection returns. The init block subscribes to the action stream
 * and sends each connectivity action to handleAction. That method reads and writes the shared
 * wasOffline flag and bannerJob. An available event does nothing unless an unavailable event came
 * before it.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions.AddErrorLayoutToScreen
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.lorralin.core.resource.R as CoreResourceR

class InternetConnectivitySideEffect(
    val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {


    // Set once connectivity is lost, so the "back online" banner is only shown after an outage
    var wasOffline = false
    /**
     * Holds the pending auto-clear of the back-online banner so that a later outage can cancel it.
     */
    private var bannerJob: Job? = null
    init {
        // UNDISPATCHED runs the launch body on the calling thread until its first suspension, so
        // the subscription starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            actionStates.filter { it.action is NetworkConnectivityMonitorAction }.collect {
                handleAction(it.action)
            }
        }
    }



    private fun handleAction(action: Action?) {
        when (action) {
            is NetworkConnectivityMonitorAction.NetworkAvailableAction -> {
                if(wasOffline){
                    wasOffline = false
                    // Comparing with false also skips the refetch when the input, the bus or the
                    // flag is null, not only when isBpDpRequired is true.
                    if(state().seatSelectInput?.selectedBus?.isBpDpRequired ==  false){
                        // Refetches only when no seats are selected and noSeatLayoutData is either
                        // absent or has selectedItem 0.
                        if(state().selectedSeatList.isEmpty() &&
                            (state().noSeatLayoutData == null || state().noSeatLayoutData?.selectedItem == 0) ) {
                            dispatch(SeatLayoutApiRequestActions.GetSeatScreenDetails)
                        }
                    }
                    dispatch(AddErrorLayoutToScreen(leadingIcon = R.drawable.ic_connected_to_internet, messageId = CoreResourceR.string.back_online, backgroundColor = RColor.SUCCESS, showBtn = false))
                    // Hide the "back online" banner after a short while
                    bannerJob = scope.launch {
                        // Dispatching a null messageId after 3000 ms clears the banner.
                        delay(3000)
                        dispatch(AddErrorLayoutToScreen(messageId = null))
                    }
                }
            }
            is NetworkConnectivityMonitorAction.NetworkNotAvailableAction -> {
                // Cancelling keeps a pending three-second clear from wiping out the offline banner
                // dispatched next.
                bannerJob?.cancel()
                dispatch(AddErrorLayoutToScreen(messageId = CoreResourceR.string.your_are_offline_check_your_internet_connection, leadingIcon = R.drawable.ic_not_interested))
                wasOffline = true
            }
            else -> {}
        }
    }
}
