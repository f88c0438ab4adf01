/*
 * Folds co-passenger screen actions into a new CoPaxScreenState by copying the incoming state and
 * changing only the fields each action touches. Any action that is not a CopaxActions returns the
 * state unchanged. Loading, list data, error flags, the snackbar nudge and deletion progress each
 * move through their own actions, so a fetch is one action to start it and then UpdateCoPax or
 * UpdateServerError to end it.
 */
package com.lorralin.profile.passengerInfo.coPax.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import com.lorralin.profile.passengerInfo.coPax.entities.states.CopaxNudgeUiState

/**
 * The reducer is a plain function value, so it can be passed anywhere that takes an (Action,
 * state) -> state function.
 */
val coPaxReducer: (Action, CoPaxScreenState) -> CoPaxScreenState = { action, state ->
    var updatedState = state
    if (action is CopaxActions) {
        when (action) {
            is CopaxActions.ShowLoader -> {
                updatedState = updatedState.copy(isLoading = true)
            }

            is CopaxActions.HideLoader -> {
                updatedState = updatedState.copy(isLoading = false)
            }

            is CopaxActions.GetCoPaxData -> {
                // isInternetAvailable turns true here, before any data arrives, so the screen leaves its
                // not-loaded path as soon as a fetch starts.
                updatedState =
                    updatedState.copy(isLoading = action.isLoading, isInternetAvailable = true)
            }

            is CopaxActions.UpdateCoPax -> {
                // A successful load replaces the list and meta wholesale and clears any loader
                // that GetCoPaxData set.
                updatedState = updatedState.copy(
                    isLoading = false,
                    isInternetAvailable = true,
                    copaxData = action.coPax,
                    metaInfo = action.meta
                )
            }

            is CopaxActions.UpdateServerError -> {
                // Only the loader is cleared; the existing copaxData and isInternetAvailable are kept.
                updatedState = updatedState.copy(isLoading = false, serverError = true)
            }

            is CopaxActions.UpdateSnackBarText -> {
                // Each new snackbar text replaces the whole previous nudge; it stays until
                // ResetSnackBar sets it back to null.
                updatedState = updatedState.copy(
                    nudgeUiState = CopaxNudgeUiState(
                        leadingIcon = action.icon,
                        resourceId = action.id,
                        snackbarType = action.type,
                        ctaText = action.ctaText
                    )
                )
            }

            is CopaxActions.ResetSnackBar -> {
                updatedState = updatedState.copy(nudgeUiState = null)
            }

            is CopaxActions.DeletePassengerCall -> {
                // Starting a delete only shows the delete loader; the list itself changes later,
                // on DeletedInfo.
                updatedState = updatedState.copy(deleteLoading = true)
            }

            is CopaxActions.DeletionLoader -> {
                updatedState = updatedState.copy(deleteLoading = action.isLoading)
            }

            is CopaxActions.DeletedInfo -> {
                updatedState = updatedState.let {
                    // The list is copied to a mutable one so the previous state's list is left as
                    // it was. If copaxData is null, nothing is removed and the field stays null.
                    // action.index must lie in 0 until size, or removeAt throws; for example, with
                    // [A, B, C] and index 1 the result is [A, C] and deletedIndex is 1.
                    val updatedCopaxData = updatedState.copaxData?.toMutableList()
                    updatedCopaxData?.removeAt(action.index)
                    it.copy(copaxData = updatedCopaxData, deletedIndex = action.index, deleteLoading = false)
                }
            }

            is CopaxActions.UpdateNetworkError -> {
                // No internet clears isInternetAvailable; otherwise it is set.
                updatedState = updatedState.copy(
                    isInternetAvailable = action.noInternet.not()
                )
            }
        }
    }
    updatedState
}
