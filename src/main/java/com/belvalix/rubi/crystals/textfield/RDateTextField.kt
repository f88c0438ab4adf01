/*
 * Keeps the day, month and year text in one remembered state map keyed "Date", "Month" and "Year",
 * and renders one RTextField per key. Each field reads its entry, falling back to an empty string,
 * and writes every change back to that key. The labels and hints are read by index 0 to 2, so both
 * lists need at least three entries or composition throws an index error. The entered values stay
 * in the map and are not passed out of this composable.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography

// Three numeric fields side by side for the day, month and year parts of a date.
@Composable
fun RDateTextField(
    modifier: Modifier = Modifier,
    labelText: ArrayList<String>,
    labelColor: Color = MaterialTheme.localColors.secondaryText,
    hintText: ArrayList<String>,
    bodyStyle: TextStyle = MaterialTheme.localTypography.body_r,
    footnoteStyle: TextStyle = MaterialTheme.localTypography.footnote_r,
    textColor: Color = MaterialTheme.localColors.primaryText,
    accentColor: Color = MaterialTheme.localColors.primary
){
    // remember keeps the map across recompositions, and a state map makes each write recompose the
    // fields that read it; before the first edit every key is absent, so all three fields start
    // empty.
    val dateParts = remember { mutableStateMapOf<String, String>() }
    // Each field gets weight 1f, so the width left after two 8dp gaps is split evenly: at 320dp,
    // each field gets (320 − 16) / 3 ≈ 101.3dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The caller's modifier goes to each field, not to the Row, while columnModifier carries
        // the weight.
        RTextField(
            modifier = modifier,
            value = dateParts["Date"] ?: "",
            columnModifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            placeholder = hintText[0],
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = labelText[0],
            onValueChange = { dateParts["Date"] = it }
        )

        RTextField(
            modifier = modifier,
            value = dateParts["Month"] ?: "",
            columnModifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            placeholder = hintText[1],
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = labelText[1],
            onValueChange = { dateParts["Month"] = it }
        )
        // Text is stored as typed, with no length or range check; the Number keyboard type only
        // hints which keyboard to show.
        RTextField(
            modifier = modifier,
            value = dateParts["Year"] ?: "",
            columnModifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            placeholder = hintText[2],
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = labelText[2],
            onValueChange = { dateParts["Year"] = it }
        )
    }
}
