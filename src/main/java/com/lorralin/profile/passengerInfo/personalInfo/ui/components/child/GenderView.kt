/*
 * Renders two pieces of the passenger info form in Compose: a gender radio group and a name text
 * field. Neither keeps the form's data itself. Each reads its starting values from the screen
 * state or field passed in. On every edit it dispatches two actions in order: first one that
 * stores the new field value, then UpdateFieldChangeState, which pairs the new value with an
 * earlier one for change tracking. Both hide the soft keyboard and clear focus when the user
 * interacts outside a text input.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButton
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.GenderInfo
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.UITextInfo
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper

@Composable
fun Gender(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // Keyboard and focus handles come from composition locals so that the tap detector and the
    // selection callback can both dismiss the keyboard without extra parameters.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.pointerInput(Unit) {
            // A tap anywhere in the section hides the keyboard and drops focus
            detectTapGestures(onTap = {
                keyboardController?.hide()
                focusManager.clearFocus()
            })
        }) {
        RText(
            text = AppUtils.getStringResource(R.string.text_gender),
            style = MaterialTheme.getLocalTypography().subhead_r,
            color = RColor.SECONDARYTEXT.color,
        )
        // The ids 0 and 1 must stay in step with the index mapping in onItemSelected, or a tap
        // would store the wrong gender.
        val defaultRadioList = listOf(
            RGroupLabeledRadioButtonModel(
                id = 0, label = context.getString(
                    GenderInfo.MALE.resId
                )
            ),
            RGroupLabeledRadioButtonModel(
                id = 1, label = context.getString(
                    GenderInfo.FEMALE.resId
                )
            )
        )
        val gender = state.personalInfo.gender
        // The stored gender value is turned into a selected index by the helper, and the error
        // outline shows only when a gender field exists and is flagged; a null field counts as no
        // error.
        RGroupLabeledRadioButton(
            modifier = Modifier.height(height = 48.dp),
            initialSelected = PassengerInfoHelper.getInitialGenderSelection(
                gender?.value
            ),
            list = defaultRadioList,
            isError = gender?.isError ?: false,
            onItemSelected = { index ->
                val gender = when (index) {
                    // Any index other than 0 or 1 yields an empty string, which is still
                    // dispatched. UpdateGender is sent with isError false, then the change state
                    // compares the choice against the gender of the first response entry, using an
                    // empty string when the response, its data or the gender is null.
                    0 -> GenderInfo.MALE.value
                    1 -> GenderInfo.FEMALE.value
                    else -> ""
                }
                keyboardController?.hide()
                focusManager.clearFocus()
                dispatch(
                    PaxInfoFieldsAction.UpdateGender(
                        PaxInfoField(value = gender, isError = false)
                    )
                )
                val previousGender = state.paxInfoResp?.data?.get(0)?.gender ?: ""
                dispatch(PaxInfoActions.UpdateFieldChangeState(
                    gender,
                    previousGender,
                    PassengerInfoFields.GENDER
                ))
            },
        )
    }
}

@Composable
fun UserName(
    field: PaxInfoField?,
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    uiTextInfo: UITextInfo,
) {
    // Remembered with no key, so the local text is set once from the field and later changes to
    // field.value do not overwrite what the user is typing.
    val text = remember {
        mutableStateOf(field?.value ?: "")
    }
    // Starts from the field's error flag. The effect below copies the flag again whenever it
    // changes from outside, for example after a form-level check.
    val showError = remember {
        mutableStateOf(
            field?.isError ?: false
        )
    }

    LaunchedEffect(key1 = field?.isError) {
        showError.value = field?.isError ?: false
    }
    // The shown value has leading whitespace removed, so leading spaces never appear even when
    // they are kept in text.
    RTextField(
        modifier = Modifier.fillMaxWidth(),
        value = text.value.trimStart(),
        label = uiTextInfo.label,
        placeholder = uiTextInfo.label,
        isError = showError.value,
        keyboardOptions = KeyboardOptions(),
        supportingText = if (showError.value) uiTextInfo.errorText else "",
        onValueChange = { newValue ->
            var value = newValue
            if (value != text.value) {
                // Leading whitespace is stripped only when typing into an empty field. For
                // example, "  Ann" typed into an empty field becomes "Ann", while later edits keep
                // their spacing.
                if (text.value.isEmpty()) {
                    value = value.trimStart()
                }
                text.value = value
                // The validation rule is picked by uiTextInfo.regexFieldType, so one composable
                // serves different name fields with different patterns.
                val valid = InputValidations.isTextFieldDataValid(
                    value,
                    InputValidations.getIDFieldRule(uiTextInfo.regexFieldType)
                )
                showError.value = valid
                // uiTextInfo.type tells the reducer which name field this value belongs to.
                dispatch(
                    PaxInfoFieldsAction.NameUpdatedAction(
                        PaxInfoField(
                            value = value,
                            isError = showError.value
                        ),
                        uiTextInfo.type
                    )
                )
                // Change tracking compares against the value the field held before, with an empty
                // string when none exists.
                dispatch(PaxInfoActions.UpdateFieldChangeState(
                    value,
                    uiTextInfo.existingValue ?: "",
                    PassengerInfoFields.NAME
                ))
            }
        }
    )
}
