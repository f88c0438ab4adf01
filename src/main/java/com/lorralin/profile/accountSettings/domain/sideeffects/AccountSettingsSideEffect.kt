/*
 * Starts listening to the account settings action stream as soon as the side effect is created.
 * Each emitted state is cast to read its action, and the empty `when` does nothing with it.
 */
package com.lorralin.profile.accountSettings.domain.sideeffects

import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AccountSettingsSideEffect(stateReserve: StateReserve<AccountSettingsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<AccountSettingsScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the calling thread until its first suspension, so
        // collection starts inside init, before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { currentState ->
                // No action is handled by this side effect at the moment
                when (val action =
                    (currentState as ActionState.Always<*, AccountSettingsScreenState>).action) {

                    else -> {}
                }
            }

        }
    }
}
