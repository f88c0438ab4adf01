/*
 * Shows a searchable bottom sheet of states taken from the screen state and turns user input into
 * dispatched actions. Typing is sent as a filter action, so the list shown only changes when the
 * updated state comes back. Picking an item stores it, resets the list, then hides and closes the
 * sheet.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

@Composable
fun StateSelectionContent(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    val title = AppUtils.getStringResource(R.string.Search_state_text)
    // This is read again on each recomposition, so it reflects whatever filtering the last
    // FilterStateList dispatch produced.
    val stateDataList = state.stateDataList

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        ItemSelection(
            title,
            stateDataList,
            onItemSelected = {
                dispatch(PaxInfoFieldsAction.UpdateSelectedCity(PaxInfoField(it, false)))
                dispatch(PaxInfoActions.ResetStateList(it))
                dispatch(PaxInfoBottomSheetActions.BottomSheetHide)
                dispatch(PaxInfoNavigateActions.CloseBottomSheet)
            },
            onInputChanged = {
                dispatch(PaxInfoActions.FilterStateList(it))
            }
        )
    }
}
