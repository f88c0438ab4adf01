/*
 * Folds each screen action into a new GstDetailState by copying the current state with the one
 * field that action carries. Any action not matched here returns the state unchanged.
 */
package com.lorralin.profile.gstDetails.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.UserGstDetail
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState

/**
 * The getter builds a fresh lambda on each access. It reads only the action and the passed state,
 * so calling it never changes the input state.
 */
val gstDetailScreenReducer: (Action, GstDetailState) -> GstDetailState
    get() = { a, s ->
        when (a) {
            is GstDetailScreenActions.UpdateUiState -> {
                s.copy(uiState = a.uiState)
            }
            is GstDetailScreenActions.UpdateApiResponseAtState -> {
                // Without a saved GST entry the editable fields start from an empty detail
                val newState = s.copy(
                    initialUserGstDetails = a.response.userGst,
                    newUserGstDetails = a.response.userGst ?: UserGstDetail(),
                    validationRules = a.response.validation
                )
                // initialUserGstDetails stays null when nothing is saved, while newUserGstDetails is never null.
                newState
            }
            is GstDetailScreenActions.EnableSaveButton -> {
                s.copy(isSavedButtonEnabled = a.isEnabled)
            }
            is GstDetailScreenActions.UpdateNewGstFieldsAtState -> {
                // Replaces the whole edited detail object rather than merging fields, so callers
                // must pass the complete updated value.
                s.copy(newUserGstDetails = a.newValue)
            }
            is GstDetailScreenActions.UpdateInitialGstFieldsAtState -> {
                s.copy(initialUserGstDetails = a.value)
            }
            is GstDetailScreenActions.UpdateButtonLoadingState -> {
                // Loading and enabled flags are separate fields, so setting one never touches the
                // other.
                s.copy(isSaveButtonLoading = a.isLoading)
            }
            is GstDetailScreenActions.UpdateErrorFieldsAtState -> {
                s.copy(errorFields = a.list)
            }
            is GstDetailScreenActions.ShowSnackBar -> {
                s.copy(snackBarUiState = a.snackBarUiState)
            }
            is GstDetailScreenActions.AddErrorStateToUi -> {
                // A null messageId clears errorUiState, while a non-null id is wrapped in a new
                // ErrorUiState.
                s.copy(errorUiState = a.messageId?.let { ErrorUiState(messageId = it) })
            }
            else -> {s}
        }

    }
