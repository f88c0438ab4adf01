/*
 * Shows the tax details screen by collecting state from a flow and picking a view from the UI
 * state variant. getState supplies the first value, so the first frame reflects the current state
 * before the flow emits. The error screen's retry sends TaxDetailsApiAction.GetRuc.
 */
package com.lorralin.profile.taxDetails

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.gstDetails.ui.GstDetailScreenLoader
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsApiAction
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState
import com.lorralin.profile.taxDetails.ui.TaxDetailsMainView
import kotlinx.coroutines.flow.Flow

@Composable
fun TaxDetailsScreen(
    getState: () -> TaxDetailsState,
    states: Flow<TaxDetailsState>,
    dispatch: (Action) -> Unit,
) {
    // Collection follows the lifecycle, so updates pause while the screen is not at least started.
    val state = states.collectAsStateWithLifecycle(initialValue = getState())
    // Any uiState other than Success, Error or Loading falls to the else branch and draws nothing.
    when (state.value.uiState) {
        is GenericUIState.Success<*> -> {
            TaxDetailsMainView(state.value,dispatch)
        }
        is GenericUIState.Error<*> -> ProfileTechnicalErrorScreen({dispatch.invoke(TaxDetailsApiAction.GetRuc)})
        GenericUIState.Loading -> GstDetailScreenLoader()   //Dont update UI only show loading
        else -> {}
    }
}
