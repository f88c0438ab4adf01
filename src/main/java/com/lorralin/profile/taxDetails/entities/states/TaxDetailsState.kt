/*
 * Implements State to hold the tax details view: a loading-first UI status, the field list,
 * save-button enablement and loading flags, error flags, optional snackbar and error displays, and
 * a raw details map.
 */
package com.lorralin.profile.taxDetails.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.GenericUIState

data class TaxDetailsState(
    val uiState: GenericUIState = GenericUIState.Loading,
    val taxInfo: ArrayList<TaxDetailsData>? = null,
    val isSavedButtonEnabled: Boolean = false,
    val isError: Boolean = false,
    val isSaveButtonLoading : Boolean = false,
    val snackBarUiState: SnackBarUiState?= null,
    val errorUiState: ErrorUiState? = null,
    val taxDetails: Map<String, Any>? = null,
    val isChangesDetected: Boolean = false
): State
