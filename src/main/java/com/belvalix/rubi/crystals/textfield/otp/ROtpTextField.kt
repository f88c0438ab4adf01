/*
 * Renders an OTP input as a row of character boxes, with an invisible full-width TextField stacked
 * over them in a Box to take the keyboard input. The caller owns the OTP string. ROtpTextField
 * splits currentOtp across the boxes with getCharacterAtPosition and passes accepted edits up
 * through onValueChange. The boxes therefore change only after the caller feeds the new value back
 * as currentOtp. The box whose index equals the typed length is drawn as focused, with a halo and
 * a thicker stroke from textFieldBorderStroke, and an error message appears below when isError is
 * set.
 */
package com.belvalix.rubi.crystals.textfield.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.Label
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import java.util.regex.Pattern

/**
 * Minimum height of each character box, applied through defaultMinSize, so a box may grow taller
 * but never shrinks below this.
 */
val itemMinHeight = 56.dp
val TAG: String
    get() = "ROtpTextField"

/**
 * Width of the outer focus halo; it is also used as padding so the inner border sits inside the
 * halo instead of overlapping it.
 */
private val borderWidth = 4.dp


/**
 * @param currentOtp       otp manual typed
 * @param length           length of OTP fields value
 * @param modifier         modifier for OtpTextField
 *
 */
@Composable
fun ROtpTextField(
    modifier: Modifier = Modifier,
    currentOtp: String,
    hint: String? = stringResource(id = com.lorralin.core.resource.R.string.otp_hint),
    length: Int = 6,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
    actions: KeyboardActions = KeyboardActions(),
    isError: Boolean = false,
    errorString: String,
    colors: ROtpColors = ROptDefaults().otpColors(),
    onValueChange: (otp: String) -> Unit,
) {
    // Transparent handle and selection background, so selecting or long-pressing in the hidden
    // field draws nothing over the boxes.
    val selectionColors = TextSelectionColors(
        handleColor = RColor.TRANSPARENT.getColor(), // Customize selection color
        backgroundColor = RColor.TRANSPARENT.getColor() // Customize background color for selected text
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null hint becomes an empty label rather than removing the label.
        Label(
            hint.orEmpty(),
            RColor.SECONDARYTEXT,
            RLocalTypography.footnote_r.textStyle
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // Builds one equally weighted box per position. Only the index equal to
                // currentOtp.length is focused: with "132" and length 6, box 3 is highlighted, and
                // once all 6 characters are typed no box is focused.
                for (position in 0 until length) {
                    SingleOTPNumberView(
                        modifier = Modifier.weight(1f),
                        value = getCharacterAtPosition(position, currentOtp),
                        focused = currentOtp.length == position,
                        isError = isError,
                        colors = colors
                    )
                }
            }
            // Invisible text field on top of the boxes that receives the keyboard input
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                // Declared after the Row inside the same Box, so it is drawn on top and receives
                // taps and keyboard input. Its 0sp font and transparent colors keep its own text
                // and cursor from showing.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = currentOtp,
                    onValueChange = { otp ->
                        if (otp.length <= length && Pattern.matches("^[a-zA-Z0-9]*\$", otp)) {
                            val filterInput = otp.dropWhile { it < ' ' }.dropLastWhile { it < ' ' }
                            onValueChange(filterInput)

                        }
                    },
                    singleLine = false,
                    maxLines = 1,
                    keyboardOptions = options,
                    keyboardActions = actions,
                    textStyle = TextStyle.Default.copy(
                        fontSize = 0.sp,
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        cursorColor = Color.Transparent,
                        focusedTextColor = Color.Transparent,
                        unfocusedTextColor = Color.Transparent,
                        disabledTextColor = Color.Transparent,
                        errorTextColor = Color.Transparent,
                    )
                )
            }
        }
        val state = isError
        if (state) {
            // Error Message
            RText(
                text = errorString,
                color = RColor.DESTRUCTIVE.getColor(),
                style = RLocalTypography.subhead_r.textStyle
            )
        }
    }
}


/**
 * @param modifier modifier for the OTP item box
 * @param value    value is single character for individual OTP field
 * @param isError  This is flag for error state or for propagate
 * @param colors   RTextField-colors for otp block
 */
@Composable
fun SingleOTPNumberView(
    modifier: Modifier,
    value: String,
    focused: Boolean = false,
    isError: Boolean,
    colors: ROtpColors,
) {
    // The border color depends on the error state and is read through .value, so a change to it
    // recomposes the box.
    val borderColor = colors.getBoarderColor(isError)
    Box(
        modifier = modifier
            .composed {
                // Focused boxes get a half-transparent primary-container halo. Unfocused boxes
                // still get a halo of the same width, only transparent, so every box keeps the
                // same outer size and the row does not shift as focus moves.
                val color22 = if (focused) RColor.PRIMARYCONTAINER.getColor()
                    .copy(alpha = 0.5f) else RColor.TRANSPARENT.getColor()
                // then appends the halo, padding and inner border to the chain; composed gives
                // this block a composition so it can read theme values such as
                // MaterialTheme.localShapes.
                then(
                    Modifier
                        .borderAndClip(
                            width = borderWidth,
                            color = color22,
                            shape = MaterialTheme.localShapes.shape_16dp
                        ).padding(borderWidth)
                        .borderAndClip(
                            borderStroke = textFieldBorderStroke(focused, borderColor.value),
                            shape = MaterialTheme.localShapes.shape_12dp
                        )
                )
            }
            .defaultMinSize(
                minHeight = itemMinHeight
            )
            .background(color = colors.getBackgroundOTPItemColor(isError).value),
        contentAlignment = Alignment.Center
    ) {
        // Unfilled positions receive an empty string, so the box keeps its minimum height with no
        // visible text.
        RText(
            text = value,
            style = RLocalTypography.title2_b.textStyle.copy(textAlign = TextAlign.Center),
            textAlign = TextAlign.Center,
        )
    }

}

/**
 * The focused box gets a 2dp stroke and every other box a 1dp stroke, both in the given color.
 */
@Composable
private fun textFieldBorderStroke(
    focused: Boolean,
    borderColor: Color,
): BorderStroke {
    val width = if (focused) 2.dp else 1.dp
    return BorderStroke(width, borderColor)
}


/**
 * Sample state with three of six characters entered and the error shown, so box index 3 is focused
 * and "Invalid OTP" appears below the row.
 */
@Composable
private fun OTPViewPreview() {
    ROtpTextField(
        modifier = Modifier
            .background(RColor.COMPONENT.getColor())
            .padding(16.dp),
        currentOtp = "132",
        isError = true,
        errorString = "Invalid OTP",
        onValueChange = {}
    )

}

/**
 * Returns the character at position as a String, or an empty string when position is past the end;
 * for example, position 4 in "132" gives "".
 */
fun getCharacterAtPosition(position: Int, otpString: String): String {
    return if (position < otpString.length) {
        otpString[position].toString()
    } else {
        ""
    }

}
