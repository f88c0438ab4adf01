/*
 * Downloads the full config settings when asked and reports the outcome back as actions. The init
 * block collects every action and state pair from the shared store. handleActions picks out
 * GetAllConfigData, and getAllConfigResponse runs the repository call in its own coroutine. It
 * then dispatches loading-off plus either the downloaded body or an error nudge.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.allconfig.repository.AllConfigRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ProfileAllConfigRequestSideEffect(
    val repository: AllConfigRepository,
    stateReserve: StateReserve<ProfileScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<ProfileScreenState>(stateReserve, dispatchers) {


    init {
        // UNDISPATCHED runs the block on the caller's thread up to its first suspension, so
        // collection starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { incomingActionState ->
                val action = incomingActionState.action
                val currentState = incomingActionState.state
                handleActions(action, currentState)
            }
        }
    }

    private suspend fun getAllConfigResponse() {
        // The download runs in a child coroutine, so the collector returns at once and keeps
        // receiving actions; two quick requests start two independent downloads.
        scope.launch {
            // InternalError and ServerError share one message, and NetworkError gets the offline
            // message; any other response variant dispatches nothing.
            when (val response = repository.getAllConfig()) {
                is NetworkResponse.Success -> {
                    dispatch(ProfileScreenAction.ConfirmButtonLoading(false))
                    dispatch(ProfileScreenAction.OnConfigSettingsDownloaded(response.body))
                }

                is NetworkResponse.InternalError ->
                    onDownloadError(R.string.country_change_error_text)

                is NetworkResponse.NetworkError ->
                    onDownloadError(R.string.your_are_offline_check_your_internet_connection)

                is NetworkResponse.ServerError ->
                    onDownloadError(R.string.country_change_error_text)

                else -> {}
            }
        }
    }

    /**
     * Shared failure path that stops loading, signals the error, then shows a nudge carrying the
     * given string resource id.
     */
    private fun onDownloadError(errorText: Int) {
        dispatch(ProfileScreenAction.ConfirmButtonLoading(false))
        dispatch(ProfileScreenAction.OnConfigSettingsDownloadError)
        dispatch(ProfileScreenAction.ShowNudge(NudgeUiState(errorText)))
    }

    private suspend fun handleActions(
        action: Action,
        profileScreenState: ProfileScreenState
    ) {
        when (action) {
            is ProfileApiRequestActions.GetAllConfigData -> getAllConfigResponse()
            else -> Unit
        }
    }
}
