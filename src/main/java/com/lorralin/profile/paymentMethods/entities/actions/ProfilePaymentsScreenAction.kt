/*
 * Sealed set of screen actions that put a loaded payment state, an error message id or a snack bar
 * state onto the UI, or ask for a refresh; each data class carries one value.
 */
package com.lorralin.profile.paymentMethods.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodUiState
import com.lorralin.profile.paymentMethods.entities.states.SnackBarUiState

sealed interface ProfilePaymentsScreenAction : Action{
    data class UpdateSavedCardResponseAtState(val uiState: PaymentMethodUiState.PaymentUIState) : ProfilePaymentsScreenAction

    /**
     * The message id is nullable, so this action can be sent without one.
     */
    data class AddErrorStateToUi(val messageId: Int?) : ProfilePaymentsScreenAction

    object RefreshAction: ProfilePaymentsScreenAction

    /**
     * The snack bar state is likewise nullable.
     */
    data class ShowSnackBar(val snackBarUiState: SnackBarUiState?) : ProfilePaymentsScreenAction

}
