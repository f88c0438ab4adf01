/*
 * Shows a searchable bottom sheet for choosing a state, filled from the contact details item's
 * state list and redrawn whenever the screen state flow emits. Search input, closing and picking
 * an item all become dispatched actions. Closing also resets the filtered list. Picking closes the
 * sheet, stores the chosen name and then dispatches a contacts change action with 1. Nothing is
 * drawn while the item or its list is absent.
 */
package com.lorralin.feature.custinfo.ui.components.solarUiComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoSearchGenericBottomSheet
import kotlinx.coroutines.flow.Flow

/**
 * Holds no local state; every user event goes out through dispatch and comes back as a new screen
 * state.
 */
@Composable
internal fun SolarStateSelectionBottomSheet(
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    dispatch: (Action) -> Unit
) {
    // getState() gives the starting value, so the first frame has data before the flow emits; each
    // later emission recomposes the sheet.
    val state by states.collectAsState(getState())
    val itemStates = state.custInfoScreenItemStates
    // 16 is the key of the contact details item
    if (itemStates.containsKey(16)) {
        // This cast is unchecked, so a different state type stored under key 16 throws
        // ClassCastException.
        val contactDetailsItemState =
            itemStates[16] as CustInfoScreenState.ContactDetailsItemState
        // A null list draws nothing; in onItemSelected the sheet is closed before the selection
        // and change actions are dispatched.
        contactDetailsItemState.stateDataList?.let { stateDataList ->
            CustInfoSearchGenericBottomSheet(
                title = AppUtils.getStringResource(R.string.select_state_residence_text),
                hint = AppUtils.getStringResource(R.string.Search_state_text),
                data = stateDataList.toList(),
                close = {
                    dispatch(BottomSheetNavigationAction.CloseBottomSheet("STATE_SELECTION_BOTTOM_SHEET"))
                    dispatch(CustInfoAction.ResetFilterStateList)
                },
                onItemSelected = { selectedItem ->
                    dispatch(BottomSheetNavigationAction.CloseBottomSheet("STATE_SELECTION_BOTTOM_SHEET"))
                    dispatch(CustInfoAction.UpdateSelectedStateName(selectedItem))
                    dispatch(CustInfoAction.UpdateContactsChangeAction(1))
                },
                onSearchInput = {
                    dispatch(CustInfoAction.FilterStateList(it))
                }
            )
        }
    }
}
