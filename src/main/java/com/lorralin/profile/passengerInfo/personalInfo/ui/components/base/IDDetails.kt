/*
 * Renders the optional ID details section of the passenger form: a drop-down for the ID type that
 * opens a bottom sheet, and a text field for the ID number. Each composable copies values from
 * PaxInfoScreenState into remembered local state. It copies them again through LaunchedEffect when
 * the relevant part of state.idDetails changes, so local edits show at once while later store
 * updates still replace them. Edits go back only through dispatch, and the first accepted edit in
 * the number field also calls the scroll callback.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.PaxDropDownView

@Composable
fun IDDetails(state: PaxInfoScreenState, dispatch: (Action) -> Unit, scrollonError: () -> Unit) {
    // Local copy of the ID type error that drives the drop-down's error look. The effect below
    // overwrites it whenever state.idDetails is replaced, and a null idDetails or flag shows no
    // error.
    val idTypeError = remember { mutableStateOf(state.idDetails?.idTypeError) }
    LaunchedEffect(key1 = state.idDetails) {
        idTypeError.value = state.idDetails?.idTypeError
    }
    PaxInfoBaseComponentView(
        title = AppUtils.getStringResource(R.string.id_details),
        subtitle = AppUtils.getStringResource(R.string.optional_)
    ) {
        val focusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Tapping the drop-down hides the keyboard and drops focus first. It then dispatches
            // the sheet title and the ID_DETAILS content type, and only after that the navigation
            // action to the bottom sheet.
            PaxDropDownView(
                value = state.idDetails?.name ?: "",
                hintText = AppUtils.getStringResource(R.string.id_type_text),
                isClickable = false,
                helpText = "",
                errorText = AppUtils.getStringResource(R.string.id_type_err),
                isForError = idTypeError.value == true,
                paddingHorizontal = 4.dp,
                onClick = {
                    keyboard?.hide()
                    focusManager.clearFocus()
                    dispatch(
                        PaxInfoBottomSheetActions.UpdateBottomSheetType(
                            title = AppUtils.getStringResource(R.string.id_type_text),
                            data = PaxInfoSheetPrefType.ID_DETAILS
                        )
                    )
                    dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
                }
            )
            IdValue(state, dispatch, scrollonError)
        }
    }
}

@Composable
private fun IdValue(state: PaxInfoScreenState, dispatch: (Action) -> Unit, scrollOnError: () -> Unit) {
    // Value and error are seeded once from state and then kept locally. The effects below resync
    // them: the value whenever idDetails changes, the error only when its isError flag changes.
    val valueState = remember { mutableStateOf(state.idDetails.idValue?.value ?: "") }
    val errorState = remember { mutableStateOf(state.idDetails.idValue?.isError ?: false) }
    // Remembered only while IdValue stays in composition, so scrollOnError runs at most once in
    // that span.
    val scrolledState = remember { mutableStateOf(false) }

    LaunchedEffect(key1 = state.idDetails) {
        valueState.value = state.idDetails.idValue?.value ?: ""
    }
    LaunchedEffect(key1 = state.idDetails.idValue?.isError) {
        errorState.value = state.idDetails.idValue?.isError == true
    }
    val errorString: String = if (errorState.value)
        AppUtils.getStringResource(R.string.id_name_err)
    else
        ""
    // Leading spaces are hidden from display, but valueState keeps the input, trimmed only when
    // typed into an empty field, that onValueChange compares against.
    RTextField(
        value = valueState.value.trimStart().toString(),
        label = AppUtils.getStringResource(R.string.id_number_),
        isError = errorState.value,
        supportingText = if (errorState.value) errorString else "",
        placeholder = AppUtils.getStringResource(R.string.id_number_),
        keyboardOptions = KeyboardOptions(),
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { },
        onValueChange = { input ->
            var value = input
            if (value != valueState.value) {
                // Leading whitespace is dropped only when typing into an empty field; for example,
                // with an empty field, input "  12" is stored as "12".
                if (valueState.value.isEmpty()) {
                    value = value.trimStart()
                }
                valueState.value = value
                // The error flag is true only for non-empty input, when idDetails has a non-empty
                // regex and InputValidations.isTextFieldDataValid returns true for the value and
                // regex; empty input always clears it.
                errorState.value =
                    if (valueState.value.isNotEmpty()) !(state.idDetails.regex.isNullOrEmpty()) && InputValidations.isTextFieldDataValid(
                        value,
                        state.idDetails.regex
                    ) else false
                // The value and the error flag computed just above go to the store together,
                // followed by a change-state action for the ID field with an empty second
                // argument.
                dispatch(PaxInfoFieldsAction.IdValueUpdateAction(PaxInfoField(value, errorState.value)))
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(
                        value,
                        "",
                        PassengerInfoFields.ID
                    )
                )
                // Flags the ID type when there is text but no regex; for example, with regex null
                // and input "A1", errorState stays false and IDTypeError(true) is sent.
                dispatch(PaxInfoFieldsAction.IDTypeError(state.idDetails.regex.isNullOrEmpty() && valueState.value.isNotEmpty()))
                // Scroll only on the first edit
                if (!scrolledState.value) {
                    scrollOnError()
                    scrolledState.value = true
                }
            }
        }
    )
}
