/*
 * Renders a pax field's values as rows of labelled radio buttons and reports a choice through a
 * callback. getDisplayList splits paxInfo.values into rows of at most maxCount items. The
 * composable keeps a local selected-id string, seeded from paxInfo.inputValue and resynced
 * whenever that value changes. Each row measures its width and writes an equal per-button width
 * into state that every button reads. A click passes an updated pax info and the id string to
 * onInputValueChanged, and the local selection moves only when paxInfo.inputValue changes.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.radiobutton.RLabeledRadioButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo

@Composable
fun CustInfoRadioComponent(
    modifier: Modifier,
    paxInfo: MPaxValidationInfo,
    maxCount: Int? = 1,
    index: Int,
    onInputValueChanged: (index: Int, paxInfo: MPaxValidationInfo, inputValue: String) -> Unit,
) {
    val inputValue = remember {
        // A null input becomes "-1", so no button is selected unless some value's id turns into
        // that string.
        mutableStateOf(paxInfo.inputValue ?: "-1")
    }

    // The effect is keyed on paxInfo.inputValue because remember alone would keep the first value
    // across recompositions.
    LaunchedEffect(paxInfo.inputValue) {
        inputValue.value = paxInfo.inputValue ?: "-1"
    }

    Column {
        // A null maxCount falls back to one button per row.
        val maxRadioCount = maxCount ?: 1
        // The width starts at 0.dp, so buttons have no width until a row is first positioned.
        // Every row writes this one state.
        val maxWidth = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        val displayList = getDisplayList(paxInfo, maxRadioCount)

        if (!paxInfo.shouldMinimizedView && paxInfo.idLabel != null) {
            paxInfo.idLabel?.let {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_r,
                    maxLines = 1
                )
            }
        }

        displayList.forEachIndexed { rowIndex, item ->
            Row(
                modifier = Modifier
                    .then(if (!paxInfo.shouldMinimizedView) Modifier.padding(top = 8.dp) else Modifier)
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        val width = coordinates.size.width
                        // For example, a 328dp row with 3 buttons gives (328 - 16) / 3 = 104dp per
                        // button.
                        val widthInDp = with(density) { width.toDp() }
                        // Share the row width evenly between the buttons, leaving 8dp gaps between them
                        maxWidth.value = (widthInDp - 8.dp * (maxRadioCount - 1)) / maxRadioCount
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                item.forEachIndexed { itemIndex, fieldValue ->
                    RLabeledRadioButton(
                        modifier = Modifier.width(maxWidth.value).then(
                            if (paxInfo.shouldMinimizedView) Modifier.height(42.dp) else Modifier
                        ),
                        label = fieldValue.idLabel,
                        selected = inputValue.value == fieldValue.id.toString(),
                        isError = paxInfo.isError,
                        onClick = {
                            onInputValueChanged(
                                index,
                                paxInfo.updatePaxInfo(
                                    false,
                                    fieldValue.id.toString()
                                ),
                                fieldValue.id.toString()
                            )
                        })
                    // Gaps go only between buttons, matching the 8dp gaps subtracted when
                    // computing the button width.
                    if (itemIndex != item.size - 1) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                // Only the last row gets this 8dp-tall spacer, added as a child of that Row after
                // its buttons.
                if (rowIndex == displayList.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

// Splits the values into rows holding at most maxCount items each
fun getDisplayList(
    paxInfo: MPaxValidationInfo,
    maxCount: Any
): List<List<MPaxValidationInfo.MpaxFieldValues>> {
    val displayList = mutableListOf<List<MPaxValidationInfo.MpaxFieldValues>>()
    val itemsList = mutableListOf<MPaxValidationInfo.MpaxFieldValues>()
    var count = 0
    val values = paxInfo.values
    // Null values produce an empty list, so no rows are drawn.
    values?.forEachIndexed { i, item ->
        itemsList.add(item)
        count += 1

        // Only an Int maxCount splits rows; any other type keeps all values in one row. With 5
        // values and maxCount 2 the rows hold 2, 2 and 1 items. A full row that ends on the last
        // value is added by the else branch instead, so no empty row is added.
        if (maxCount is Int && count == maxCount && i != values.size - 1) {
            // A copy is stored because itemsList is cleared and reused for the next row.
            displayList.add(itemsList.toMutableList())
            itemsList.clear()
            count = 0
        } else if (i == values.size - 1) {
            displayList.add(itemsList.toMutableList())
            itemsList.clear()
            count = 0
        }
    }
    return displayList
}
