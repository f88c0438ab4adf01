/*
 * Turns each screen action into a new screen state by copying the previous state and replacing
 * only the field that the action carries. Any other action returns the incoming state object
 * unchanged. The reducer has no side effects, so the result depends only on its two arguments.
 */
package com.lorralin.profile.notificationPermission.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.EnableSaveButton
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.ShowSnackbar
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.UpdateApiResponseInState
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.UpdateCachedResponseStatusAtState
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.UpdateSectionListInState
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction.UpdateToggleItemListAtState
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState

val notificationPermissionScreenReducer: (Action, NotificationPermissionScreenState) -> NotificationPermissionScreenState = { action, state ->
    if (action is NotificationPermissionScreenAction) {
        // Only the listed action types change state, and each changes exactly one field, apart
        // from the API response. The else branch covers any other screen action.
        when (action) {
            is UpdateApiResponseInState -> {
                // The API response also ends the loading state
                state.copy(loading = false, notificationPreferences = action.notificationPreferences)
            }

            is UpdateSectionListInState -> {
                // The loading flag is left as it is, unlike with the API response, so replacing
                // the list here does not end or start loading.
                state.copy(notificationPreferences = action.newList)
            }

            is UpdateToggleItemListAtState -> {
                // The toggled list is replaced as a whole rather than merged, so the action must
                // carry every toggled item the screen should keep.
                state.copy(toggledItems = action.list)
            }

            is EnableSaveButton -> {
                state.copy(enableSaveButton = action.enable)
            }

            is UpdateSaveButtonLoadingAtState -> {
                state.copy(isSaveButtonLoading = action.isLoading)
            }

            is ShowSnackbar -> {
                // The nudge stays in state until another ShowSnackbar replaces it, because no
                // other branch clears it.
                state.copy(nudgeUiState = action.nudgeUiState)
            }

            is UpdateCachedResponseStatusAtState -> {
                state.copy(isCachedResponseAvailable = action.isAvailable)
            }

            else -> state
        }
    } else {
        // Actions from other features pass through untouched, so this reducer can sit on a shared
        // action stream.
        state
    }
}
