/*
 * Reducer for RefundAccUIAction. It maps each action to one field of RefundAccountsState: screen
 * UI state, error banner, button loading flag or snackbar data. Actions of any other type are
 * returned unchanged, so this reducer can run alongside the data reducer on every action.
 */
package com.lorralin.profile.bankNeft.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState

/**
 * AddErrorStateToUi with a null messageId sets errorUiState to null, which clears any earlier
 * error. A non-null id wraps it in a new ErrorUiState.
 */
val refundAccountUIReducer: (Action, RefundAccountsState) -> RefundAccountsState =
    { action: Action, state: RefundAccountsState ->
        if (action !is RefundAccUIAction)
            state
        else
            when (action) {
                is RefundAccUIAction.UpdateUIState ->
                    state.copy(uiState = action.uiState)

                is RefundAccUIAction.AddErrorStateToUi ->
                    state.copy(
                        errorUiState = if(action.messageId != null)
                            ErrorUiState(
                                messageId = action.messageId,
                            )
                        else null
                    )

                is RefundAccUIAction.UpdateBtnLoadingState ->
                    state.copy(isBtnLoading = action.isLoading)

                is RefundAccUIAction.ShowSnackBar ->
                    state.copy(snackBarState = action.data)

                else -> {
                    // Any RefundAccUIAction subtype that is not matched here leaves the state
                    // unchanged.
                    state
                }
            }
    }
