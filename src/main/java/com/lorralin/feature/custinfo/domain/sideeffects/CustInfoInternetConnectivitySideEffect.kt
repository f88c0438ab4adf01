/*
 * Shows page-level connectivity banners for the screen, driven by network monitor actions. An
 * outage cancels any pending banner-clear job, shows the offline banner and sets wasOffline. The
 * next availability event after an outage clears the flag and refetches attributes if the
 * item-state response is not yet updated. It then shows a success banner and schedules its removal
 * three seconds later. Availability events with no outage since the last one do nothing.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoErrorDataModel
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CustInfoInternetConnectivitySideEffect constructor(
    val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProviderImpl,
    val context: Context
) : SideEffect<CustInfoScreenState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    /**
     * Set when an outage is reported and cleared once it is recovered. An availability event that comes before any outage
     * shows no banner.
     */
    private var wasOffline = false

    /**
     * Holds the delayed clear of the back-online banner so that an outage can cancel it; without
     * that, a pending clear could erase the offline banner shown after it.
     */
    private var bannerJob: Job? = null

    init {
        // UNDISPATCHED runs the coroutine at once, up to its first suspension, so collection
        // begins before the constructor returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is NetworkConnectivityMonitorAction
                }
                .collect {
                    handleAction(
                        it.state,
                        it.action
                    )
                }
        }
    }

    private fun handleAction(state: CustInfoScreenState, action: Action) {
        if (action is NetworkConnectivityMonitorAction.NetworkAvailableAction) {
            if (wasOffline) {
                wasOffline = false
                // Attributes are refetched on reconnect only while state.itemStateResponseUpdated
                // is false.
                if (!state.itemStateResponseUpdated) {
                    dispatch(CustInfoMpaxAttributesAction.GetCustInfoMPaxAttributesAction(context))
                }
                // The back-online banner does not close itself. The coroutine below clears it.
                dispatch(
                    CustInfoAction.UpdatePageLevelErrorStateAction(
                        CustInfoErrorDataModel(
                            title = resourceRepository.getString(com.lorralin.core.resource.R.string.back_online),
                            backgroundColor = RColor.SUCCESS,
                            icon = com.lorralin.core.ui.R.drawable.ic_connected_to_internet
                        )
                    )
                )
                bannerJob = scope.launch {
                    // Example: back online at time t clears the banner at t plus 3000 ms, unless
                    // an outage arrives in between and cancels this job.
                    delay(3000)
                    dispatch(CustInfoAction.UpdatePageLevelErrorStateAction(null))
                }
            }
        } else if (action is NetworkConnectivityMonitorAction.NetworkNotAvailableAction) {
            bannerJob?.cancel()
            dispatch(
                CustInfoAction.UpdatePageLevelErrorStateAction(
                    CustInfoErrorDataModel(
                        title = resourceRepository.getString(com.lorralin.core.resource.R.string.your_are_offline_check_your_internet_connection),
                        icon = com.lorralin.core.ui.R.drawable.ic_not_interested,
                    )
                )
            )
            // The flag is set on every outage report, so several outage reports in a row each
            // re-dispatch the offline banner, and still only one back-online banner follows.
            wasOffline = true
        }
    }
}
