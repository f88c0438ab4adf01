/*
 * Renders one numeric passenger-info input, keeping its own text and error flag in remembered
 * state. Each edit is checked with RegexValidation against the entry's id and field rule. The
 * result goes into an updated MPaxValidationInfo, which is passed up with the field's index
 * through onInputValueChanged.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Column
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

import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.Validators.RegexValidation

@Composable
fun CustInfoNumberField(modifier: Modifier,paxInfo:MPaxValidationInfo,index: Int,isLast:Boolean = false,onInputValueChanged: (index: Int,inputData:MPaxValidationInfo,strInput:String) -> Unit){
    Column() {
        var isError by remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // Seeded once from paxInfo.inputValue, or empty when that is null; because remember has no
        // key, later changes to paxInfo.inputValue do not replace the typed text.
        var value by remember { mutableStateOf(paxInfo.inputValue?.toString()?:"") }
        // Re-runs only when paxInfo.isError changes, copying the parent's flag over whatever the
        // last local check set.
        LaunchedEffect(paxInfo.isError) {
            isError = paxInfo.isError
        }

        // The last field shows Done, which clears focus; every other field shows Next with the
        // default actions.
        RTextField(
            value = value,
            modifier = modifier.onFocusChanged {
            },
            placeholder = paxInfo.idWaterMark?:"",
            label = paxInfo.idLabel,
            supportingText = if (isError) paxInfo.validationError else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = if (isLast) ImeAction.Done else
                ImeAction.Next),
            keyboardActions = if(isLast) KeyboardActions(onDone = {focusManager.clearFocus()}) else KeyboardActions.Default,
            onValueChange = {
                if(it == " ")
                {
                    // A lone space, as when typing one into an empty field, resets the text to
                    // empty and returns before validation or the callback run.
                    value = it.trim()
                    return@RTextField;
                }
                if (it != value) {
                    // Handle value change
                    value = it
                    // True means the check failed, so the supporting text then shows
                    // paxInfo.validationError.
                    isError = !RegexValidation.paxInfoRegexValidation(paxInfo.id, value, paxInfo.idFieldRule)
                    val data = paxInfo.updatePaxInfo(isError,value)
                    onInputValueChanged(index,data,value)
                }
            },
            singleLine = true,
            isError = isError,
            maxLines = 1
        )
    }
}
