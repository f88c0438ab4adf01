/*
 * Defines the closed set of actions for the tax details screen. Screen edits arrive as
 * UpdateValues, which holds the list position, the new text and whether that text is invalid. The
 * side effect answers these with UpdateTaxDataValues, which carries the rebuilt list.
 */
package com.lorralin.profile.taxDetails.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsData

sealed class TaxDetailsAction : Action {
    data class UpdateTaxData(val data: ArrayList<TaxDetailsData>) : TaxDetailsAction()
    data class UpdateTaxDataValues(val data: ArrayList<TaxDetailsData>) : TaxDetailsAction()
    /**
     * The side effect uses index as the position in state.taxInfo and copies isDataInvalid into
     * that entry's isError.
     */
    data class UpdateValues(val index: Int,val text:String,val isDataInvalid: Boolean ) : TaxDetailsAction()
    /**
     * When handled, the side effect dispatches GstDetailApiActions.GetBusinessGstDetails.
     */
    object DummyAction:TaxDetailsAction()
    object RefreshAction:TaxDetailsAction()

    data class UpdateUiState(val uiState: GenericUIState): TaxDetailsAction()
    data class UpdateButtonLoadingState(val isLoading: Boolean):TaxDetailsAction()
    data class ChangesDetected(val dataUpdated: Boolean): TaxDetailsAction()
    data class ShowSnackBar(val snackBarUiState: SnackBarUiState?): TaxDetailsAction()
    data class AddErrorStateToUi(val messageId: Int?): TaxDetailsAction()
}
