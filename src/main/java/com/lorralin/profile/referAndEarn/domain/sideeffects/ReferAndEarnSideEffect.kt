/*
 * Listens to the store's action stream and passes the referral count and amount earned from
 * SendReferNEarnClmEvent on to the core communicator. All other actions are ignored.
 */
package com.lorralin.profile.referAndEarn.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ReferAndEarnSideEffect(
    state: StateReserve<ReferAndEarnState>,
    dispatch: DispatcherProviderImpl
) : SideEffect<ReferAndEarnState>(state, dispatch) {

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread until its first
        // suspension. Collection of actionStates therefore begins inside init, not after a later
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                when (val action = it.action) {
                    is ReferAndEarnAction.SendReferNEarnClmEvent -> {
                        // If coreCommunicatorInstance is null, the event is dropped without
                        // notice.
                        AppCommunicatorHelper.coreCommunicatorInstance?.sendReferAndEarnClmEvent(
                            action.successfulReferralCount,
                            action.referralAmountEarned
                        )

                    }

                    else -> {

                    }
                }
            }
        }
    }
}
