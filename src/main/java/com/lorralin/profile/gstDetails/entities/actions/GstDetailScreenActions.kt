/*
 * Defines the closed set of actions for the GST detail screen, each an Action subtype that either
 * carries its data or, as a singleton object, carries none. Because the class is sealed, a when
 * over GstDetailScreenActions can cover every case without an else branch.
 */
package com.lorralin.profile.gstDetails.entities.actions

import androidx.annotation.StringRes
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.GstDetailResponse
import com.lorralin.core.entities.profile.UserGstDetail
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.gstDetails.entities.states.GstDetailFieldType
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState

sealed class GstDetailScreenActions : Action {

    /**
     * As an object it has one shared instance and no payload.
     */
    object RefreshAction : GstDetailScreenActions()

    data class UpdateUiState(val uiState: GenericUIState) : GstDetailScreenActions()

    data class ShowSnackBar(val snackBarUiState: SnackBarUiState?) : GstDetailScreenActions()

    data class AddFieldToErrorState(val item: GstDetailFieldType) : GstDetailScreenActions()

    data class RemoveFieldFromErrorState(val item: GstDetailFieldType) : GstDetailScreenActions()

    /**
     * Carries a whole list, unlike the add and remove actions above, which carry one field each.
     */
    data class UpdateErrorFieldsAtState(val list : List<GstDetailFieldType>) : GstDetailScreenActions()

    data class UpdateApiResponseAtState(val response: GstDetailResponse) : GstDetailScreenActions()

    /**
     * The initial value may be null, while UpdateNewGstFieldsAtState requires a non-null value.
     */
    data class UpdateInitialGstFieldsAtState(val value: UserGstDetail?) : GstDetailScreenActions()

    data class UpdateNewGstFieldsAtState(val newValue: UserGstDetail) : GstDetailScreenActions()

    data class EnableSaveButton(val isEnabled : Boolean) : GstDetailScreenActions()

    object ValidateFields : GstDetailScreenActions()

    data class AddErrorStateToUi(@StringRes val messageId: Int?) : GstDetailScreenActions()

    data class UpdateButtonLoadingState(val isLoading: Boolean) : GstDetailScreenActions()

    data class ProcessApiResponse(val response: GstDetailResponse) : GstDetailScreenActions()

    data class UpdateNewGstFieldValue(val value: String, val type: GstDetailFieldType) : GstDetailScreenActions()

}
