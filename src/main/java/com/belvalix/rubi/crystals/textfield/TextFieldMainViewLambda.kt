/*
 * Renders one themed text field as a composable lambda object. BasicTextField holds the editable
 * value and hands its inner field to Material3's DecorationBox, which places the label,
 * placeholder, suffix and icons around it. Colors, border and cursor come from the enabled and
 * error flags. The shared interaction source also feeds the border stroke and label style, so
 * focus changes reach both. Edits arrive as TextFieldValue, but the caller's callback receives
 * only the new text.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

private class TextFieldMainViewLambda(
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val colors: RDefaultTextFieldColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val value: TextFieldValue,
    private val onValueChange: (String) -> Unit,
    private val textStyle: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val visualTransformation: VisualTransformation,
    private val suffix: String?,
    private val leadingIcon: (@Composable (() -> Unit))?,
    private val trailingIcon: (@Composable (() -> Unit))?,
    private val placeholder: String?,
    private val label: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The same visualTransformation goes to both the field and DecorationBox, so the
        // decoration's check of whether the displayed text is empty (which sets the label
        // position) matches what the field shows. The onValueChange wrapper is remembered per
        // callback, so recomposition reuses it until onValueChange itself changes.
        BasicTextField(
            decorationBox = { inner ->
                TextFieldDefaults.DecorationBox(
                    value = value.text,
                    visualTransformation = visualTransformation,
                    innerTextField = inner,
                    label = label.let {
                        // label is a non-null String, so the label slot is always filled, even
                        // when it is empty.
                        @Composable {
                            // The style input joins the text and placeholder, so it is non-empty
                            // whenever either one is. For example, text "" with placeholder "Name"
                            // passes "Name". The label also reuses the field's maxLines.
                            Text(
                                text = it,
                                style = RTextFieldDefaults.labelStyle(
                                    interactionSource = interactionSource,
                                    value = value.text + (placeholder ?: "")
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = maxLines,
                            )
                        }
                    },
                    placeholder = {
                        Text(
                            text = placeholder ?: "",
                            style = MaterialTheme.localTypography.body_r,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                        )
                    },
                    trailingIcon = trailingIcon,
                    suffix = suffix?.let { @Composable { Text(text = it) } },
                    leadingIcon = leadingIcon,
                    singleLine = singleLine,
                    enabled = enabled,
                    isError = isError,
                    colors = colors.textFieldComposeColor(enabled = enabled, isError = isError),
                    interactionSource = interactionSource,
                )
            },
            modifier = modifier
                .rDefaultMinSize()
                .borderAndClip(
                    borderStroke = RTextFieldDefaults.textFieldBorderStroke(
                        interactionSource = interactionSource,
                        primaryColor = colors.borderColor(enabled = enabled, isError = isError).value
                    ),
                    shape = MaterialTheme.localShapes.shape_8dp
                ),
            value = value,
            enabled = enabled,
            onValueChange = remember(onValueChange) {
                { newValue: TextFieldValue -> onValueChange(newValue.text) }
            },
            singleLine = singleLine,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            maxLines = maxLines,
            interactionSource = interactionSource,
            textStyle = textStyle,
            cursorBrush = SolidColor(value = colors.cursorColor(isError = isError).value),
            visualTransformation = visualTransformation
        )
    }

}
