package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Error case handler callback.
 *
 * 1. [ErrorCase.NO_DRIVER_ERROR]: the search list is requested again.
 * 2. Location selection enabled: the current destination (or source) location is passed
 *    back to the selection callback.
 * 3. Otherwise: polyline and search list data are requested again and the bottom sheet
 *    is partially expanded.
 *
 * In every case the sheet height is reset afterwards.
 */
internal class ErrorCaseHandler(
    private val onAction: (Action) -> Unit,
    private val canSelectLocation: Boolean,
    private val onLocationSelected: (OndcLocationDetails) -> Unit,
    private val scope: CoroutineScope,
    private val isDestinationState: MutableState<Boolean>,
    private val screenStateHolder: State<OndcAutoBookingFlowScreenState>,
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetHeightState: MutableState<Dp>,
) : (ErrorCase) -> Unit {
    /**
     * The branches are checked in this order, so a no-driver error never reaches location
     * selection, even when selection is allowed.
     */
    override fun invoke(errorCase: ErrorCase) {
        if (errorCase == ErrorCase.NO_DRIVER_ERROR) {
            getSearchListData(onAction)
        } else if (canSelectLocation) {
            // Hands back the location for the field being edited: destination when the flag is
            // set, otherwise source.
            val data =
                if (isDestinationState.value) {
                    screenStateHolder.value.destinationText
                } else {
                    screenStateHolder.value.sourceText
                }
            onLocationSelected(data)
        } else {
            // This work finishes after invoke returns. partialExpand suspends until the sheet has
            // moved.
            scope.launch {
                onAction.invoke(OndcAutoBookingFlowActions.GetPolylineDataAction)
                // The height is also set inside the launched work, before the sheet is partially
                // expanded.
                sheetHeightState.value = 460.dp
                onAction.invoke(OndcAutoBookingFlowActions.GetSearchListAction)
                scaffoldState.bottomSheetState.partialExpand()
            }
        }
        // Reset the sheet height
        sheetHeightState.value = 460.dp
    }
}
