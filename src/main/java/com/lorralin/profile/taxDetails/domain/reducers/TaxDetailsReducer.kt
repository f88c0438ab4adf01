/*
 * Turns tax details actions into a new TaxDetailsState by copying the current one. Actions that
 * are not TaxDetailsAction, and unhandled subtypes, return the state unchanged. Each branch
 * changes only its own fields, except UpdateUiState, which also clears errorUiState. A new UI
 * state therefore drops any error shown before it.
 */
package com.lorralin.profile.taxDetails.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsAction
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState

val rucReducer: (Action, TaxDetailsState) -> TaxDetailsState = { action, state ->
    if (action is TaxDetailsAction) {
        when (action) {
            is TaxDetailsAction.DummyAction -> {
                // DummyAction only sets the save button to enabled and never disables it.
                state.copy(isSavedButtonEnabled = true)
            }

            is TaxDetailsAction.AddErrorStateToUi -> state.copy(
                errorUiState = if (action.messageId != null) ErrorUiState(
                    action.messageId
                ) else null
            )

            is TaxDetailsAction.UpdateUiState -> state.copy(uiState = action.uiState, errorUiState = null)
            is TaxDetailsAction.UpdateTaxData -> {
                // Replaces taxInfo wholesale; no field-level merge with the previous data.
                state.copy(taxInfo = action.data)
            }
            is TaxDetailsAction.UpdateTaxDataValues -> {
                // Replaces taxInfo in full, the same as UpdateTaxData.
                state.copy(taxInfo = action.data)
            }
            is TaxDetailsAction.ChangesDetected -> {
                // Stores the action's flag as given, so false resets isChangesDetected.
                state.copy(isChangesDetected = action.dataUpdated)
            }
            
            is TaxDetailsAction.ShowSnackBar -> state.copy(snackBarUiState = action.snackBarUiState)
            is TaxDetailsAction.UpdateButtonLoadingState -> {
                state.copy(isSaveButtonLoading = action.isLoading)
            }

            else -> state
        }
    } else state
}
