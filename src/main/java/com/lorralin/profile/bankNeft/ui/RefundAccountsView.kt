/*
 * Chooses the refund-accounts screen from the state's UI status: the home screen on success, a
 * loader while loading, and a technical error screen on error. Any other status shows nothing.
 */
package com.lorralin.profile.bankNeft.ui

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen

@Composable
internal fun RefundAccountsView(
    state: RefundAccountsState,
    dispatch: (Action) -> Unit,
) {

    when(state.uiState){
        is GenericUIState.Success<*> -> RefundAccountHomeScreen(state, dispatch)
        is GenericUIState.Loading -> RefundAccountLoader()
        is GenericUIState.Error<*> -> {
            ProfileTechnicalErrorScreen {
                // Retrying from the error screen asks for the NEFT form again rather than
                // restoring a previous screen.
                dispatch(RefundAccAPIActions.GetNEFTForm)
            }
        }
        else -> {}
    }
}
