/*
 * Immutable screen state for the GST detail form. By default it starts in Loading with no initial
 * details, an empty new detail and no validation rules. The save button starts disabled and not
 * loading, with no error fields, snackbar or error. These defaults are the starting state that
 * GstDetailDependencyProvider gives both the store and the view model.
 */
package com.lorralin.profile.gstDetails.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.profile.UserGstDetail
import com.lorralin.core.entities.profile.ValidationRule
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState

data class GstDetailState(
    val uiState: GenericUIState = GenericUIState.Loading,
    val initialUserGstDetails: UserGstDetail? = null,
    val newUserGstDetails: UserGstDetail = UserGstDetail(),
    val validationRules: List<ValidationRule>? = null,
    val isSavedButtonEnabled: Boolean = false,
    val isSaveButtonLoading: Boolean = false,
    val errorFields: List<GstDetailFieldType> = emptyList(),
    val snackBarUiState: SnackBarUiState? = null,
    val errorUiState: com.lorralin.profile.taxDetails.entities.states.ErrorUiState? = null
) : State
