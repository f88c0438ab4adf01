package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize

/**
 *
 * Input Field Text composable adaptation.
 *
 * @param value showed on Text Field content.
 * @param onValueChange this callback is met to demand change of current value.
 * @param enabled indicates if the text field can interact or not.
 * @param readOnly indicates the content of the text field is editable or not.
 * @param textStyle for the text will appear on the text field content.
 * @param label is the text appended to the value when resolving the label style.
 * @param placeholder is the text shown in the label slot, if any.
 * @param leadingIcon is the icon position at left on text field content.
 * @param trailingIcon is the icon position at end on text field content.
 * @param supportingText is the text shown as the placeholder.
 * @param isError indicates the Text field is Error state.
 * @param visualTransformation of the text if is password or something that required some transformation.
 * @param keyboardOptions related to what keyboard will be shown when user tap the Text Field content.
 * @param keyboardActions related to functionality that could solve the interaction with the keyboard
 * when the user taps the keyboard buttons.
 * @param singleLine indicates the text content must be written only in one line or not.
 * @param maxLines on Text Field content.
 * @param interactionSource of the text field.
 * @param colors of the text field either if is in error or in disabled appearance.
 * @param modifier to styling the Text Field from parent layer.
 *
 */
internal class RTextFieldInputField(
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val borderColor: State<Color>,
    private val shape: Shape,
    private val colors: RDefaultTextFieldColors,
    private val isError: Boolean,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val visualTransformation: VisualTransformation,
    private val placeholder: String?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val label: String?,
    private val supportingText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The caller's modifier comes first, then the default minimum size, then border and clip
        // with the same shape. Reading borderColor.value here makes this composable recompose
        // whenever that State changes.
        val rTextFieldModifier = modifier
            .rDefaultMinSize()
            .borderAndClip(
                borderStroke = RTextFieldDefaults.textFieldBorderStroke(
                    interactionSource = interactionSource,
                    primaryColor = borderColor.value
                ),
                shape = shape
            )
        // The cursor follows the error flag. The color State is read once per composition and
        // wrapped in a solid brush.
        val color: Brush = SolidColor(colors.cursorColor(isError).value)

        // Remembering keyed on onValueChange keeps one wrapper instance until the callback itself
        // changes; a fresh wrapper each recomposition would never equal the previous one. The same
        // value, enabled, singleLine, visualTransformation and interactionSource go to both the
        // field and its decoration box so the two agree. The names cross over below: label becomes
        // the decoration box's supportingTextValue, used only for the label style. supportingText
        // becomes its label, shown in the placeholder slot.
        BasicTextField(
            value = value,
            onValueChange = remember(onValueChange) { RTextFieldStringChange(onValueChange) },
            modifier = rTextFieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = color,
            decorationBox = { innerTextField -> RTextFieldDecorationBox(
                placeholder = placeholder,
                colors = colors,
                enabled = enabled,
                isError = isError,
                value = value,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                supportingTextValue = label,
                maxLines = maxLines,
                label = supportingText,
            ).invoke(innerTextField) }
        )
    }

}
