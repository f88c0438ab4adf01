/*
 * Renders two dropdown fields of the passenger info form, nationality and state of residence, and
 * turns a tap on either into dispatched actions that set a bottom sheet type and then navigate to
 * the bottom sheet. NationalityDropDown dispatches these directly. StateSelection only draws the
 * state field and reports taps with its sheet title. StateSelectionView supplies that callback,
 * adding keyboard hiding, focus clearing and a field-change action. In both paths the sheet type
 * action is dispatched before the navigate action.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType

@Composable
internal fun NationalityDropDown(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // With no selected country this is an empty string, so the field shows only its hint.
    val country = state.khmResident.selectedCountry?.title.orEmpty()
    val bsTitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.nationality)
    // With isForError false, the nationality field never shows an error state, and errorText stays
    // empty.
    PaxDropDownView(
        value = country,
        hintText = bsTitle,
        isClickable = false,
        helpText = null,
        errorText = "",
        isForError = false,
        4.dp,
        onClick = {
            dispatch(
                PaxInfoBottomSheetActions.UpdateBottomSheetType(
                    title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.nationality),
                    data = PaxInfoSheetPrefType.KHM_COUNTRY
                )
            )
            dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
        }
    )
}

@Composable
fun StateSelection(state: PaxInfoScreenState, onClick: (String) -> Unit) {
    // Updated with the column's y offset in root coordinates on each layout pass.
    val yPosition = remember { mutableFloatStateOf(0f) }
    val stateGST = state.personalInfo.stateGST
    // remember runs this initializer only on the first composition, so the effect below must copy
    // later changes of the flag.
    val isErrorState = remember { mutableStateOf(stateGST?.isError) }
    val bsTitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.state_bs_title)

    // Keep the remembered error flag in sync with the field's error state
    LaunchedEffect(stateGST?.isError) {
        isErrorState.value = stateGST?.isError
    }

    Column(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            yPosition.floatValue = coordinates.positionInRoot().y
        },
        verticalArrangement = Arrangement.Top,
    ) {
        // A null error flag counts as false, so the error text stays hidden until the field
        // reports an error.
        PaxDropDownView(
            value = state.personalInfo.stateGST?.value.orEmpty(),
            hintText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.state_of_res_hint),
            isClickable = true,
            helpText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.gst_tax),
            errorText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.pax_state_err),
            isForError = (isErrorState.value ?: false),
            4.dp,
            onClick = { onClick(bsTitle) }
        )
    }
}


@Composable
fun StateSelectionView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // The keyboard controller can be null, so hiding the keyboard is skipped when no controller is
    // available.
    val localKeyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The state sheet title is both the sheet title and updatedText. existingText is the state
    // from the first passenger entry's contact details, or empty when any link in that chain is
    // null.
    StateSelection(state, onClick = { bsTitle ->
        localKeyboard?.hide()
        focusManager.clearFocus()
        dispatch(
            PaxInfoBottomSheetActions.UpdateBottomSheetType(
                title = bsTitle,
                data = PaxInfoSheetPrefType.STATE_SELECTION
            )
        )
        dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
        dispatch(
            PaxInfoActions.UpdateFieldChangeState(
                updatedText = bsTitle,
                existingText = state.paxInfoResp?.data?.getOrNull(
                    0
                )?.contactDetails?.state.orEmpty(), PassengerInfoFields.STATE
            )
        )
    })
}
