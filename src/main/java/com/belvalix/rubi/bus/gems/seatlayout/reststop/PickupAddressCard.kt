/*
 * Renders a pickup or drop address card with a tag at the top and, when requested, an editable
 * address field beneath it. PickUpDropAddress lays out the column and hands the input section to
 * AddressSection. The field's text lives in remembered local state seeded from data.inputText.
 * Each distinct edit updates that state and reports the new text to the caller as
 * BpDpCardAction.OnTextInputChanged. An error flag drives the field's error look and its
 * supporting text.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardAction
import com.belvalix.rubi.bus.gems.bpdpoint.InputData
import com.belvalix.rubi.bus.gems.bpdpoint.PickUpDropAddressData
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Composable UI for pickup/drop point
 *@param pickUpDropAddressData required data for input fields
 *@param onAction  call back for interaction
 */
@Composable
fun PickUpDropAddress(
    pickUpDropAddressData: PickUpDropAddressData,
    onAction: ((BpDpCardAction) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        RTag(
            modifier = Modifier,
            dataProperties = RTagDataProperties(
                tag = pickUpDropAddressData.tag,
            ),
            rTagColors = RTagDefaults.tagColors(
                backgroundColor = RColor.INFOCONTAINER
            )
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Both conditions must hold: with displayAddress false or addressData null, only the tag
        // and its spacers are shown.
        if (pickUpDropAddressData.displayAddress)
            pickUpDropAddressData.addressData?.let {
                AddressSection(it, onAction)
            }
    }
}

@Composable
private fun AddressSection(
    data: InputData,
    onAction: ((BpDpCardAction) -> Unit)?
) {
    // remember has no keys, so this keeps the first inputText while the section stays in
    // composition; a later change to data.inputText will not reset the field.
    val inputText = remember { mutableStateOf(data.inputText) }
    RText(
        text = data.headerText,
        color = RColor.PRIMARYTEXT.color,
        style = MaterialTheme.localTypography.footnote_r
    )
    Spacer(modifier = Modifier.height(4.dp))
    // errorText is passed as supporting text only while isError is true; otherwise null is passed,
    // so no supporting text is given.
    RTextField(
        value = inputText.value,
        modifier = Modifier.fillMaxWidth(),
        placeholder = data.hintText,
        label = data.labelText,
        isError = data.isError,
        supportingText = if (data.isError) data.errorText else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        onValueChange = {
            if (it != inputText.value) {
                // The inequality check means onAction runs only when the text actually changes; an
                // identical value is ignored.
                inputText.value = it
                // onAction is optional; when it is null, edits only update the local state and
                // nothing is reported to the caller.
                onAction?.invoke(BpDpCardAction.OnTextInputChanged(inputText.value))
            }
        },
        singleLine = true,
    )
}
