/*
 * Renders one editable passenger-info field and reports each edit upward as a revalidated copy of
 * its MPaxValidationInfo. CustInfoTextField keeps the typed text in local remembered state and
 * picks keyboard settings through custInfoInputFieldKeyBoardOptions. On each change it builds a
 * new info object via updatePaxInfo, using the regex check result as the error flag. The caller
 * owns the info object: this composable never mutates it and only hands copies to
 * onInputValueChanged.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.textfield.SupportingView
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.Validators.RegexValidation

@Composable
fun CustInfoTextField(
    modifier: Modifier,
    paxInfo: MPaxValidationInfo,
    paxIndex: Int,
    isDoneAction: Boolean = false,
    onInputValueChanged: (
        index: Int,
        paxId: MPaxValidationInfo,
        newInputValue: String
    ) -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The remember has no key, so a later non-null paxInfo.inputValue from the caller does not
        // replace the shown text; only the reset below reaches it.
        val inputValue = remember {
            mutableStateOf(
                paxInfo.inputValue?.toString() ?: ""
            )
        }
        // Reruns whenever paxInfo.inputValue changes. A null value clears the local text, which
        // lets the caller reset the field; any other value is ignored here.
        LaunchedEffect(key1 = paxInfo.inputValue) {
            if (paxInfo.inputValue == null) {
                inputValue.value = ""
            }
        }
        // A non-null validationError2 wins over validationError. Either one is shown only while
        // isError is true; otherwise the callout text appears.
        val error= paxInfo.validationError2 ?: paxInfo.validationError
        RTextField(
            modifier = modifier,
            value = inputValue.value, placeholder = paxInfo.idWaterMark ?: "",
            label = paxInfo.idLabel, isError = paxInfo.isError,
            supportingText = if (paxInfo.isError) error else paxInfo.callOutText,
            keyboardOptions = custInfoInputFieldKeyBoardOptions(
                paxInfo.id, isDoneAction
            ), keyboardActions = if (isDoneAction) KeyboardActions (onDone = {focusManager.clearFocus()})
            else KeyboardActions.Default,
            onValueChange = {
                if (it != inputValue.value) {
                    // The equality check above drops callbacks that carry unchanged text. For
                    // field 109, typing "c" after "AB" arrives as "ABc" and is stored as "ABC".
                    var newValue = it
                    // Field 109 is always entered in upper case
                    if (paxInfo.id == 109) newValue = it.uppercase()
                    inputValue.value = newValue
                    // The error flag is the negated regex result on the stored, possibly
                    // upper-cased, text.
                    onInputValueChanged(
                        paxIndex,
                        updatePaxInfo(
                            paxInfo,
                            isError = !RegexValidation.paxInfoRegexValidation(
                                paxInfo.id,
                                inputValue.value,
                                paxInfo.idFieldRule
                            ),
                            value = inputValue.value
                        ),
                        inputValue.value
                    )
                }
            },
            singleLine = true,
            maxLines = 1
        )
        // The success message is drawn below the field whether or not the field is in error.
        paxInfo.successMsg?.let {
            SupportingView(
                leftText = it,
                supportingColor = RColor.SUCCESS.color,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}


/**
 * Field 109 gets sentence capitalization with the default keyboard type and IME action, and field
 * 5 gets an email keyboard. Every other id gets a plain text keyboard. Except for 109,
 * isDoneAction switches the IME action between Done and Next.
 */
@Composable
fun custInfoInputFieldKeyBoardOptions(id: Int, isDoneAction: Boolean) =
    when (id) {
        109 -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        5 -> KeyboardOptions(
            keyboardType = KeyboardType.Email, imeAction = if (isDoneAction) ImeAction.Done else ImeAction.Next)
        else -> KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = if (isDoneAction) ImeAction.Done else ImeAction.Next)
    }
/**
 * Overwrites selectionValue with selectedValue, which is null unless passed. It always resets
 * validationError2 to null, so an earlier second error does not outlive the edit.
 */
fun updatePaxInfo(item: MPaxValidationInfo, isError: Boolean, value: String, selectedValue: String? = null) =
    item.copy(isError = isError, inputValue = value, selectionValue = selectedValue, validationError2 = null)

/**
 * An extension compiles to a static method that takes the receiver first. Without this JvmName, it
 * would clash on the JVM with the top-level function's signature.
 */
@JvmName("updatePaxInfoOf")
fun MPaxValidationInfo.updatePaxInfo(isError: Boolean, value: String, selectedValue: String? = null) =
    updatePaxInfo(this, isError, value, selectedValue)
