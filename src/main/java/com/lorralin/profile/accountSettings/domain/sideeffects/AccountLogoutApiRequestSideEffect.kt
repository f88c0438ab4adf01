/*
 * Performs the logout network request. A collector started at construction watches dispatched
 * actions and calls the repository's logoutUser for LogoutUser only. It changes no state and
 * dispatches nothing back.
 */
package com.lorralin.profile.accountSettings.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.logout.LogoutRepository
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsApiActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AccountLogoutApiRequestSideEffect(
    val repository: LogoutRepository,
    stateReserve: StateReserve<AccountSettingsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<AccountSettingsScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the body on the current thread up to its first suspension, so
        // collection starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    private fun handleActions(action: Action) {

        when (action) {
            is AccountSettingsApiActions.LogoutUser -> {
                // A separate launch keeps the collector free for later actions while the request
                // runs, so repeated LogoutUser actions start concurrent calls.
                scope.launch {
                    repository.logoutUser()
                }
            }

            else -> Unit
        }

    }
}
