/*
 * Renders one NEFT form entry as a full-width RTextField that keeps its own text and error flag.
 * It checks each edit against the entry's regex and passes the new value and flag upward as an
 * update action tagged with the entry's position and field type.
 */
package com.lorralin.profile.bankNeft.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.InputFields
import com.lorralin.profile.bankNeft.entities.states.NeftFormDetails
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations

@Composable
internal fun NeftEditTextField(
    formData: NeftFormDetails,
    dispatch: (Action) -> Unit,
    position: Int
) {
    // The text is seeded once from formData, and since remember has no key, later incoming text
    // does not replace what the user typed.
    var state by remember { mutableStateOf(formData.fieldValue.fieldValue) }
    var isError by remember{
        mutableStateOf(formData.fieldValue.isError)
    }
    // Only the error flag is re-synced when the incoming field value changes, so a parent can set
    // or clear the error without resetting the text.
    LaunchedEffect(key1 = formData.fieldValue, block = {
        isError = formData.fieldValue.isError
    })
    RTextField(
        modifier = Modifier.fillMaxWidth(),
        value = state.trimStart().toString(),
        label = formData.displayName,
        isError = isError,
        supportingText = if (isError) formData.errMsg else "",
        keyboardOptions = KeyboardOptions(),
        onValueChange = {
            if (it != state) {
                // Leading whitespace is stripped only when the field was empty, so typing " a"
                // into an empty field stores "a"; later edits are stored as entered and only
                // trimmed for display.
                state = if (state.isEmpty()) {
                    it.trimStart()
                } else {
                    it
                }
                // A null or empty regex gives false; otherwise the flag is the result of
                // InputValidations.isTextFieldDataValid on the raw input.
                isError = formData.regex?.let { regex ->
                    if (regex.isEmpty()) false
                    else
                        InputValidations.isTextFieldDataValid(it, regex)
                } ?: false
                dispatch(
                    RefundAccUIDataAction.UpdateFormInputValues(
                        index = position,
                        type = formData.fieldType,
                        data = InputFields(
                            state,
                            isError
                        )
                    )
                )
            }
        },
    )
}
