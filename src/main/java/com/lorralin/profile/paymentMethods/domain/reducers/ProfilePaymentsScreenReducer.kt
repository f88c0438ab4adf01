/*
 * Reduces payment-methods screen actions into a new PaymentMethodScreenState by copying the
 * current state and changing only the fields tied to that action. A refresh marks the payment list
 * as loading, a saved-card response replaces the payment list state and clears any error, a
 * snackbar action swaps in the snackbar state, and an error action sets or clears the error
 * message. Any other action, screen-related or not, returns the state unchanged.
 */
package com.lorralin.profile.paymentMethods.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsScreenAction
import com.lorralin.profile.paymentMethods.entities.states.ErrorUiState
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodUiState

/**
 * The lambda has no side effects and returns the same state instance for every action it does not
 * handle.
 */
val paymentMethodScreenReducer: (action: Action, state: PaymentMethodScreenState) -> PaymentMethodScreenState =
    { action, state ->
        when (action) {
            is ProfilePaymentsScreenAction -> {
                when (action) {
                    /** Refresh API Request **/
                    is ProfilePaymentsScreenAction.RefreshAction -> {
                        // Only marks the payment list as Loading; no request is made here.
                        val updatedState = state.copy(
                            paymentUIState = PaymentMethodUiState.PaymentUIState(GenericUIState.Loading)
                        )
                        updatedState
                    }

                    /** Saved Card API Response **/
                    is ProfilePaymentsScreenAction.UpdateSavedCardResponseAtState -> {
                        // The error is cleared even when action.uiState carries an Error, so an
                        // earlier offline message never sits beside a fresh response.
                        val updatedState = state.copy(
                            paymentUIState = action.uiState,
                            errorState = null
                        )
                        updatedState
                    }

                    /** Add Snackbar on State Machine UI based on NetworkResponse Status  **/
                    is ProfilePaymentsScreenAction.ShowSnackBar -> {
                        val updatedState = state.copy(
                         snackBarUiState = action.snackBarUiState
                        )
                        updatedState
                    }

                    /** Set or clear the error state shown on the UI **/
                    is ProfilePaymentsScreenAction.AddErrorStateToUi -> {
                        val updatedState = state.copy(
                            errorState =  action.messageId?.let {ErrorUiState( it) }
                        )
                        updatedState
                    }

                    else -> {
                        /** Do nothing**/
                        state
                    }
                }
            }

            else -> {
                /** Do nothing**/
                state
            }
        }

    }
