/*
 * Watches the wallet screen's action stream and runs one-off effects for two action types: sending
 * a CLM event through the core communicator, or logging a back-click analytic with the action's
 * name. Every other action is ignored.
 */
package com.lorralin.profile.wallet.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.wallet.entities.action.WalletEventActions
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class WalletEventSideEffect(
    stateReserve: StateReserve<WalletScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<WalletScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED makes collection start at once inside the constructor, up to its first
        // suspension, instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // If the core communicator instance is null, the safe call skips the CLM event without
            // failing.
            actionStates.collect { alwaysFlowContainer ->
                when (val action = alwaysFlowContainer.action) {
                    is WalletEventActions.SendWalletClmEvent -> AppCommunicatorHelper.coreCommunicatorInstance?.sendWalletClmEvent()
                    is WalletEventActions.OnBackPressed -> ProfileAnalyticEvents.userClicksOnBack(action.name)
                    else -> {}
                }
            }
        }
    }
}
