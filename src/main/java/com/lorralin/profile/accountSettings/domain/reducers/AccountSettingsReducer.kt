/*
 * Produces the next account settings screen state from an action. Each recognised screen action
 * copies the current state with exactly one field replaced by the action's payload, and any other
 * action returns the current state unchanged.
 */
package com.lorralin.profile.accountSettings.domain.reducers

import com.alrovex.flywheel.reducerForAction
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsScreenActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState

/**
 * Branches are tested in order with is, and copy keeps every field it is not given. So a title
 * update never disturbs the feedback, loading, failure or snackbar values already held.
 */
val accountSettingsScreenReducer =
    reducerForAction<AccountSettingsScreenActions, AccountSettingsScreenState> { action, accountSettingsState ->

        when (action) {
            is AccountSettingsScreenActions.SetTopAppBarTitle -> {
                accountSettingsState.copy(
                    topAppBarTitle = action.titleId
                )
            }

            is AccountSettingsScreenActions.UpdateUserFeedbackAtState -> {
                accountSettingsState.copy(
                    userFeedback = action.feedback
                )
            }

            is AccountSettingsScreenActions.UpdateDeleteButtonLoadingState -> {
                // The flag is taken as given, so turning the loading indicator off needs another
                // action carrying false.
                accountSettingsState.copy(
                    isDeleteButtonLoading = action.isLoading
                )
            }

            is AccountSettingsScreenActions.UpdateDeactivationFailureResponseAtState -> {
                accountSettingsState.copy(
                    deactivateFailureData = action.response
                )
            }

            is AccountSettingsScreenActions.DisplaySnackbar -> {
                accountSettingsState.copy(
                    snackbarUiState = action.snackbarUiState
                )
            }

            else -> accountSettingsState
        }
    }
