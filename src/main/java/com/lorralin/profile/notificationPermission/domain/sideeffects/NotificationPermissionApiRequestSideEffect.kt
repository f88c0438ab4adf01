/*
 * Watches the screen's action stream and turns two API actions into calls to fetch or save
 * notification preferences. It reports every outcome back only by dispatching screen actions. The
 * init block starts collecting actions, and handleActions sends each API action to
 * getNotificationPreference or submitNotificationPreference. Each of those launches its own
 * coroutine in scope and reads the current screen state through state(). A fetch that succeeds
 * with a true status also stores the response body through the global app communicator before the
 * mapped data reaches the screen state.
 */
package com.lorralin.profile.notificationPermission.domain.sideeffects

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.notificationPermission.NotificationPreferenceItem
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.network.notificationPermission.NotificationPreferenceRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionApiActions
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState
import com.lorralin.profile.notificationPermission.entities.states.NudgeUiState
import com.lorralin.profile.notificationPermission.entities.states.ToggledItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
internal class NotificationPermissionApiRequestSideEffect(
    val repository: NotificationPreferenceRepositoryImpl,
    stateReserve: StateReserve<NotificationPermissionScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<NotificationPermissionScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector at once in the calling thread until it first suspends,
        // so collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .collect {
                    // Every action in the stream reaches handleActions, not only API actions.
                    handleActions(it.action)
                }
        }
    }

    private fun cacheApiResponseData(response: UserNotificationPreferenceResponse) {
        // When coreCommunicatorInstance is null, the safe call skips caching without any error,
        // and the screen state is still updated afterwards.
        AppCommunicatorHelper.coreCommunicatorInstance?.cacheNotificationConsentResponse(response)
    }

    // Offline while a cached response exists: only inform the user
    private fun checkCacheAndCloseActivity() {
        // When no cached response is available, a network error during fetch shows nothing at all.
        if (state().isCachedResponseAvailable)
            dispatch(
                NotificationPermissionScreenAction.ShowSnackbar(
                    NudgeUiState(
                        R.string.your_are_offline_check_your_internet_connection,
                        duration = 2000
                    )
                )
            )
    }

    /**
     * The list is passed on as is, including null when the response body carries no data.
     */
    private fun updateApiResponseData(notificationData: List<NotificationPreferenceItem>?) {
        dispatch(
            NotificationPermissionScreenAction.MapApiResponse(
                response = notificationData
            )
        )
    }

    private suspend fun getNotificationPreference() {
        // launch returns at once, so this suspend function does not wait for the request. Two
        // quick Get actions therefore run their requests at the same time, and each dispatches its
        // own result.
        scope.launch {
            when (val response = repository.getUserNotificationPreferences()) {
                is NetworkResponse.Success -> {
                    // A successful HTTP response whose body status is false is dropped: nothing is
                    // cached, mapped or shown.
                    if (response.body.status) {
                        cacheApiResponseData(response.body)
                        updateApiResponseData(response.body.data)
                    }
                }

                is NetworkResponse.ServerError -> {
                    dispatch(
                        NotificationPermissionScreenAction.ShowSnackbar(
                            NudgeUiState(R.string.api_fail_general_error_txt)
                        )
                    )
                }

                is NetworkResponse.InternalError -> {
                    response.exception.printStackTrace()
                    dispatch(
                        NotificationPermissionScreenAction.ShowSnackbar(
                            NudgeUiState(R.string.api_fail_general_error_txt)
                        )
                    )
                }

                is NetworkResponse.NetworkError -> {
                    response.error.printStackTrace()
                    // Only a network error consults the cache. Server and internal errors show
                    // a general error message.
                    checkCacheAndCloseActivity()
                }
            }
        }
    }

    private suspend fun submitNotificationPreference(request: UserNotificationPreferenceRequest) {
        scope.launch {
            when (val response = repository.updateUserNotificationPreferences(request)) {
                is NetworkResponse.Success -> {
                    // The new cache baseline is taken from the preferences in the screen state
                    // when the response arrives, not from the request or the response body.
                    val notificationData = state().notificationPreferences
                

                    dispatch(NotificationPermissionScreenAction.UpdateCacheResponse(newData = notificationData))

                    // After a success the save button stops loading and is disabled. The error
                    // branches below only stop the loading, so the enabled state stays as it was.
                    dispatch(NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState(false))
                    dispatch(NotificationPermissionScreenAction.EnableSaveButton(false))
                        dispatch(
                            NotificationPermissionScreenAction.ShowSnackbar(
                                NudgeUiState(
                                    R.string.notification_preferences_updated_text,
                                                duration = 2000,
                                    snackbarType = SnackBarType.SUCCESS
                                )
                            )
                        )
                    // The pending toggled items are cleared only here, after a successful save. On
                    // any error they are kept.
                    dispatch(NotificationPermissionScreenAction.UpdateToggleItemListAtState(arrayListOf<ToggledItem>()))
                }
                is NetworkResponse.ServerError -> {
                    // Loading is cleared first in every error branch, so the button leaves its
                    // loading state even when only a generic message follows.
                    dispatch(NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState(false))
                    dispatch(
                        NotificationPermissionScreenAction.ShowSnackbar(
                            NudgeUiState(R.string.api_fail_general_error_txt)
                        )
                    )
                }
                is NetworkResponse.InternalError -> {
                    dispatch(NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState(false))
                    response.exception.printStackTrace()
                    dispatch(
                        NotificationPermissionScreenAction.ShowSnackbar(
                            NudgeUiState(R.string.api_fail_general_error_txt)
                        )
                    )
                }
                is NetworkResponse.NetworkError -> {
                    // Unlike fetch, a network error during submit always shows the offline message
                    // and never checks for a cached response.
                    dispatch(NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState(false))
                    response.error.printStackTrace()
                    dispatch(
                        NotificationPermissionScreenAction.ShowSnackbar(
                            NudgeUiState(R.string.your_are_offline_check_your_internet_connection)
                        )
                    )
                }
            }
        }
    }

    /**
     * Any action other than the two API actions falls into the empty else branch, because the
     * collector passes along every action in the stream.
     */
    private suspend fun handleActions(action: Action) {
        when (action) {
            is NotificationPermissionApiActions.GetUserNotificationPermissionPreference -> {
                getNotificationPreference()
            }
            is NotificationPermissionApiActions.SubmitUserNotificationPermissionPreference -> {
                // The request body from the action is sent to the repository unchanged.
                submitNotificationPreference(action.requestBody)
            }
            else -> {
            }
        }
    }

}
