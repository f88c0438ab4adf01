/*
 * Listens to every dispatched action to fetch the all-config data and report outcomes to the app
 * communicator. A language change, from either `ChangeLanguageSettings` or
 * `UpdateUserNewPreference` of type `LANGUAGE`, first notifies the communicator and then
 * dispatches `GetAllConfigData`. That action calls the repository in its own coroutine, clears the
 * confirm-button loading flag, and dispatches `OnConfigSettingsDownloaded` or
 * `OnConfigSettingsDownloadError`. Those two actions come back through the same collector to reach
 * the communicator. When the communicator is null, its calls are skipped but the dispatches still
 * happen.
 */
package com.lorralin.core.preferenceSwitch.domain.sideeffect

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.allconfig.repository.AllConfigRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.preferenceSwitch.entities.action.PreferenceSwitchAction
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState
import com.lorralin.core.preferenceSwitch.entities.states.UserPreferences
import com.lorralin.core.preferenceSwitch.helpers.PreferenceType
import com.lorralin.core.ui.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PreferenceSwitchSideEffect(
    val repository: AllConfigRepository,
    stateReserve: StateReserve<PreferenceSwitchComponentState>,
    dispatchers: DispatcherProvider
) : SideEffect<PreferenceSwitchComponentState>(stateReserve, dispatchers) {
    /**
     * Read once at construction, so this instance keeps whatever value was set at that moment.
     */
    val communicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    init {
        // `UNDISPATCHED` runs the coroutine in the constructing thread until its first suspension.
        // Collection is therefore subscribed before `init` returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state

                when (action) {
                    is PreferenceSwitchAction.GetAllConfigData -> {
                        val showNudge = action.showNudge
                        val confirmUserPreference = action.confirmUserPreference
                        // The fetch runs in a separate coroutine so the collector keeps handling
                        // actions, including the ones dispatched from here. Two `GetAllConfigData`
                        // actions in a row each start their own fetch and each dispatch a result.
                        scope.launch {
                            when (val response = repository.getAllConfig()) {
                                is NetworkResponse.Success -> {
                                    // Each branch clears the loading flag before dispatching its
                                    // result action, so the button stops loading whatever the
                                    // outcome.
                                    dispatch(PreferenceSwitchAction.ConfirmButtonLoading(false))
                                    dispatch(
                                        PreferenceSwitchAction.OnConfigSettingsDownloaded(
                                            response.body,
                                            confirmUserPreference
                                        )
                                    )
                                }
                                is NetworkResponse.NetworkError -> {
                                    dispatch(PreferenceSwitchAction.ConfirmButtonLoading(false))
                                    dispatch(PreferenceSwitchAction.OnConfigSettingsDownloadError)
                                    // A network error shows the offline message. Server and
                                    // internal errors share the generic country-change error text.
                                    showNudge.invoke(R.string.your_are_offline_check_your_internet_connection)
                                }
                                is NetworkResponse.ServerError -> {
                                    dispatch(PreferenceSwitchAction.ConfirmButtonLoading(false))
                                    dispatch(PreferenceSwitchAction.OnConfigSettingsDownloadError)
                                    showNudge.invoke(R.string.country_change_error_text)
                                }
                                is NetworkResponse.InternalError -> {
                                    dispatch(PreferenceSwitchAction.ConfirmButtonLoading(false))
                                    dispatch(PreferenceSwitchAction.OnConfigSettingsDownloadError)
                                    showNudge.invoke(R.string.country_change_error_text)
                                }
                            }
                        }
                    }
                    is PreferenceSwitchAction.OnConfigSettingsDownloaded -> {
                        val response = action.response
                        // The caller's confirm callback runs before the communicator receives the
                        // config. Both run on the collector coroutine.
                        action.confirmUserPreference.invoke()
                        communicator?.onAllConfigDownload(response)
                    }
                    is PreferenceSwitchAction.OnConfigSettingsDownloadError -> {
                        // A freshly built `UserPreferences` supplies default country, language and
                        // currency ids, so the communicator receives defaults rather than the
                        // user's chosen values.
                        val defaultPreference = UserPreferences()
                        communicator?.onAllConfigError(
                            defaultPreference.selectedCountry.id,
                            defaultPreference.selectedLanguage.id,
                            defaultPreference.selectedCurrency.id
                        )
                    }
                    is PreferenceSwitchAction.ChangeLanguageSettings -> {
                        val newPreference = action.newPreference
                        val showNudge = action.showNudge
                        val confirmUserPreference = action.confirmUserPreference
                        // The communicator hears about the new language before the config is
                        // requested, so the later fetch follows that notification.
                        communicator?.onLanguageChange(newPreference.id)
                        dispatch(
                            PreferenceSwitchAction.GetAllConfigData(
                                showNudge,
                                confirmUserPreference
                            )
                        )
                    }
                    is PreferenceSwitchAction.UpdateUserNewPreference -> {
                        val item = action.item
                        // Only `LANGUAGE` triggers anything. Other preference types are ignored
                        // here.
                        when (action.type) {
                            PreferenceType.LANGUAGE -> {
                                communicator?.onLanguageChange(item.id)
                                dispatch(
                                    PreferenceSwitchAction.GetAllConfigData(
                                        showNudge = {},
                                        confirmUserPreference = {}
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
        }
    }


}
