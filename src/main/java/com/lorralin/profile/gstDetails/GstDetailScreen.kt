/*
 * Collects the GST detail state flow with lifecycle awareness and picks a screen from its UI
 * state. Success shows the content, an error shows a technical error screen whose retry dispatches
 * a refresh, and loading shows a loader.
 */
package com.lorralin.profile.gstDetails

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import com.lorralin.profile.gstDetails.ui.GstDetailScreenContent
import com.lorralin.profile.gstDetails.ui.GstDetailScreenLoader
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen

import kotlinx.coroutines.flow.Flow

@Composable
fun GstDetailScreen(
    getState: () -> GstDetailState,
    states: Flow<GstDetailState>,
    dispatch: (Action) -> Unit,
    onScroll:(Boolean)->Unit
) {
    // getState() supplies the value shown before the flow emits, so the first frame reflects the
    // current state.
    val state = states.collectAsStateWithLifecycle(initialValue = getState())
    when (state.value.uiState) {
        is GenericUIState.Success<*> -> GstDetailScreenContent(state.value, dispatch, onScroll)
        is GenericUIState.Error<*> -> ProfileTechnicalErrorScreen {
            dispatch(GstDetailScreenActions.RefreshAction)
        }

        GenericUIState.Loading -> GstDetailScreenLoader()
        else -> {}

    }
}
