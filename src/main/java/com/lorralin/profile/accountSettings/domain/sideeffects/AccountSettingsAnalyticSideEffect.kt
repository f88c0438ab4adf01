/*
 * Turns account settings analytic actions into tracking calls. A collector started at construction
 * hands each action to handleActions. That method maps six actions onto
 * ProfileAnalyticEvents.userClicksOnAccountSettings with fixed labels and ignores all others.
 * Entry clicks send only a value, while dialog choices also send a settingType naming their flow.
 * No state is read or changed.
 */
package com.lorralin.profile.accountSettings.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsAnalyticActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AccountSettingsAnalyticSideEffect(
    stateReserve: StateReserve<AccountSettingsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<AccountSettingsScreenState>(stateReserve, dispatchers) {

    init {
        // Starting UNDISPATCHED subscribes to the action stream before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    /**
     * Tracking calls run inline in the collector, so a slow call delays handling of the next
     * action.
     */
    private fun handleActions(action: Action) {

        when (action) {
            is AccountSettingsAnalyticActions.UserClicksLogoutAnalytic -> {
                // Only value is passed here, so settingType takes the callee's default.
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    value = "log out"
                )
            }

            is AccountSettingsAnalyticActions.UserClicksDeleteAnalytic -> {
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    value = "delete account"
                )
            }

            is AccountSettingsAnalyticActions.UserConfirmsLogoutAnalytic -> {
                // settingType records which dialog the choice came from, which separates these
                // choices from the entry clicks above.
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    settingType = "log out",
                    value = "Yes, log out"
                )
            }

            is AccountSettingsAnalyticActions.UserCancelsLogoutAnalytic -> {
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    settingType = "log out",
                    value = "Cancel"
                )
            }

            is AccountSettingsAnalyticActions.UserCancelsDeleteAccountAnalytic -> {
                // Dismissing the delete dialog is tracked under the delete account flow with the
                // keep-account label.
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    settingType = "delete account",
                    value = "keep my account with travelhub"
                )
            }

            is AccountSettingsAnalyticActions.UserDeletesAccountAnalytic -> {
                ProfileAnalyticEvents.userClicksOnAccountSettings(
                    settingType = "delete account",
                    value = "delete my account"
                )
            }

            else -> Unit
        }

    }
}
