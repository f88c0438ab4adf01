/*
 * Renders a one-time-code entry as a row of bordered boxes that mirror the contents of a single
 * hidden text field. Each keystroke goes into one remembered string, and the row recomposes from
 * that string. Box i shows the character at index i and is highlighted when the string's length
 * equals i, so the highlight marks the next box to fill. SingleOTPNumberView draws one box, and
 * getCharacterAtPosition supplies its character or a blank.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import com.lorralin.core.resource.R

val TAG = "ROtpTextField"

@Composable
fun ROtpTextField(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.otp_hint),
    length: Int = 6,
    unselectedBorderColor: Color = MaterialTheme.localColors.secondaryText,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number
    ),
    titleStyle: TextStyle = MaterialTheme.localTypography.title2_m,
    footnoteStyle: TextStyle = MaterialTheme.localTypography.footnote_r,
    labelColor: RColor = RColor.PRIMARYTEXT,
    selectedBorderColor: Color = MaterialTheme.localColors.primary

) {
    // Passed to the hidden TextField so the typed code stays on a single line.
    val maxLines = 1

    // This string is the only state: the hidden field edits it and every box reads from it. It
    // survives recomposition but starts empty each time the composable enters the composition.
    val text = remember { mutableStateOf<String>("") }

    Column(verticalArrangement = Arrangement.Top) {
        Label(label, labelColor, footnoteStyle)

        Box(modifier = Modifier.fillMaxWidth()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {

                // One box per position. For example, with length 6 and "12" typed, index 2 (the
                // third box) is selected; once all 6 characters are entered no index equals 6, so
                // no box is highlighted.
                repeat(length) { index ->
                    val char = getCharacterAtPosition(index, text.value)

                    // The caller's modifier is applied to each box, not to the column, and
                    // weight(1f) splits the row width equally among the boxes.
                    SingleOTPNumberView(
                        modifier = modifier.weight(1f),
                        selectedBorderColor = selectedBorderColor,
                        borderColor = unselectedBorderColor,
                        value = char,
                        selected = text.value.length == index,
                        textStyle = titleStyle
                    )
                }
            }
        }

        // Invisible field that receives the typed digits shown in the boxes above
        TextField(
            value = text.value,
            onValueChange = remember(length, text) {
                { otpString ->
                    if (otpString.length <= length) {
                        // The change is accepted only if it fits in length. An edit that would
                        // exceed it, such as a seventh key or an eight-character paste, is dropped
                        // whole and the previous value stays. Nothing here filters non-digits;
                        // keyboardOptions only chooses the keyboard.
                        text.value = otpString
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle.Default.copy(fontSize = 0.sp),
            keyboardOptions = keyboardOptions,
            maxLines = maxLines,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Transparent,
                unfocusedTextColor = Color.Transparent,
                disabledTextColor = Color.Transparent,
                errorTextColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}

@Composable
fun SingleOTPNumberView(
    modifier: Modifier,
    selectedBorderColor: Color,
    borderColor: Color,
    value: String,
    selected: Boolean = false,
    textStyle: TextStyle
) {

    val shape = MaterialTheme.localShapes.shape_4dp
    // The branches differ only in border colour; both enforce the same 56dp minimum height so the
    // selected and unselected boxes line up.
    val focusModifier =
        if (selected) {
            modifier
                .border(1.dp, selectedBorderColor, shape)
                .defaultMinSize(minHeight = 56.dp)
        } else {
            modifier
                .border(1.dp, borderColor, shape)
                .defaultMinSize(minHeight = 56.dp)
        }

    Box(modifier = focusModifier, contentAlignment = Alignment.Center) {
        RText(
            text = value,
            modifier = Modifier,
            style = textStyle.copy(textAlign = TextAlign.Center),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Unfilled positions get an empty string, which leaves their boxes blank; for example, position 2
 * of "42" returns "" while position 1 returns "2".
 */
fun getCharacterAtPosition(position: Int, otpString: String): String {
    return if (position < otpString.length) {
        otpString[position].toString()
    } else {
        ""
    }
}
