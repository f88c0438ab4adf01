/*
 * Shows a one-line numeric phone field with a country-code part for one passenger entry, keeping
 * the typed text and the error flag in local Compose state. Each edit is checked against the
 * entry's phone code, built into a new validation info and sent to the caller with the entry's
 * position. Tapping the code part calls the optional callback. The caller can also set the error
 * through paxInfo.isError.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.belvalix.rubi.common.gems.textField.RPhoneCodeTextField
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.MPaxHelper

@Composable
fun CustInfoPhoneComponent(
    modifier: Modifier,
    paxInfo: MPaxValidationInfo,
    position: Int,
    onInputValueChanged: (Int, MPaxValidationInfo, String) -> Unit,
    onPhoneCodeClicked: (() -> Unit)? = null,
) {
    // Seeded once, with null becoming an empty string; remember has no key, so later changes to
    // paxInfo.inputValue do not replace the text while this stays composed.
    var inputValue by remember {
        mutableStateOf(paxInfo.inputValue.orEmpty())
    }

    // Set both by the effect below, including on first composition, and by validation on each
    // edit; whichever ran last decides the shown error.
    var isError by remember {
        mutableStateOf(false)
    }

    // Observe changes to paxInfo.isError
    LaunchedEffect(paxInfo.isError) {
        isError = paxInfo.isError
    }

    // Read here because the onDone lambda runs outside composition and cannot read the composition
    // local itself.
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier.fillMaxWidth()) {
        RPhoneCodeTextField(
            value = inputValue,
            modifier = modifier.onFocusChanged { },
            // The watermark is only used when a label is present too
            hintText = paxInfo.idLabel?.let { paxInfo.idWaterMark }
                ?: AppUtils.getStringResource(R.string.label_text),
            labelText = paxInfo.idLabel,
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
            onValueChanged = { newInputValue ->
                if (newInputValue != inputValue) {
                    // Reached only when the text really changed, so a repeat of the same value
                    // triggers no validation or callback.
                    inputValue = newInputValue
                    // A null phoneCode is checked as an empty string, and the error flag is the
                    // opposite of the validity result.
                    isError = !MPaxHelper.isValidPhoneInput(inputValue, paxInfo.phoneCode ?: "", paxInfo)
                    val newPaxInfo = updatePaxInfo(paxInfo, isError, inputValue)
                    // The caller gets the result of updatePaxInfo, not the original paxInfo, so
                    // the reported info carries this edit's text and error.
                    onInputValueChanged(position, newPaxInfo, inputValue)
                }
            },
            enabled = true,
            isError = isError,
            maxLine = 1,
            customLabelText = AppUtils.getStringResource(R.string.country_code_text),
            customText = paxInfo.phoneCodeDisplay ?: "",
            onCustomClick = remember(onPhoneCodeClicked) {
                { onPhoneCodeClicked?.invoke() }
            },
            leftSupportingText = if (isError) paxInfo.validationError else null,
        )
    }
}
