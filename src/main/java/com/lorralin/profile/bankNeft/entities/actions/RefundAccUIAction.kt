/*
 * UI actions that replace the screen's whole GenericUIState, show an error by message id, toggle a
 * button's loading state, or show a snackbar.
 */
package com.lorralin.profile.bankNeft.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsNudgeUiState

sealed class RefundAccUIAction : Action {
    data class UpdateUIState(val uiState: GenericUIState) : RefundAccUIAction()
    data class AddErrorStateToUi(val messageId: Int?) : RefundAccUIAction()
    data class UpdateBtnLoadingState(val isLoading: Boolean) : RefundAccUIAction()
    /**
     * Data defaults to null, so a snackbar can be requested without nudge content.
     */
    data class ShowSnackBar(val data: RefundAccountsNudgeUiState? = null) : RefundAccUIAction()
}
