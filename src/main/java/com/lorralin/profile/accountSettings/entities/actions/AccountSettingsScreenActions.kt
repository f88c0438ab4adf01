/*
 * Lists every action the account settings screen can dispatch. Each carries one value whose type
 * matches a field of AccountSettingsScreenState: title, snackbar, feedback, delete-button loading
 * flag or deactivation failure.
 */
package com.lorralin.profile.accountSettings.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.DeactivationFailure
import com.lorralin.profile.accountSettings.entities.states.SnackbarUiState

sealed class AccountSettingsScreenActions : Action {
    data class SetTopAppBarTitle(val titleId: Int?) : AccountSettingsScreenActions()
    data class DisplaySnackbar(val snackbarUiState: SnackbarUiState?) : AccountSettingsScreenActions()
    data class UpdateUserFeedbackAtState(val feedback: String?) : AccountSettingsScreenActions()
    data class UpdateDeleteButtonLoadingState(val isLoading: Boolean) :
        AccountSettingsScreenActions()

    /**
     * Unlike the title, snackbar and feedback payloads, this one is non-null, although the
     * matching deactivateFailureData state field is nullable.
     */
    data class UpdateDeactivationFailureResponseAtState(val response: DeactivationFailure) :
        AccountSettingsScreenActions()
}
