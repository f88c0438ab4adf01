package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

/**
 *
 * The decoration box that draws the Text Field content correctly.
 *
 * @param innerTextField the placeholder or the text that the text field shows.
 * @param singleLine indicates the text content must be written only in one line or not.
 * @param enabled indicates if the text field can interact or not.
 * @param isError indicates the Text field is Error state.
 * @param placeholder is the text shown in the label slot, if any.
 * @param supportingTextValue is the text appended to the value when resolving the label style.
 * @param leadingIcon is the icon position at left on text field content.
 * @param colors of the text field either if is in error or in disabled appearance.
 * @param trailingIcon is the icon position at end on text field content.
 * @param value is the content that text field shows as Text.
 * @param visualTransformation of the text if is password or something that required some transformation.
 * @param maxLines on Text Field content.
 * @param label is the text shown as the placeholder.
 * @param interactionSource of the text field.
 *
 */
internal class RTextFieldDecorationBox(
    private val placeholder: String?,
    private val colors: RDefaultTextFieldColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val value: String,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val supportingTextValue: String?,
    private val maxLines: Int,
    private val label: String
) : @Composable (@Composable () -> Unit) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // This shadows the colors property: the Material colors are resolved on each call from the
        // current enabled and error flags.
        val colors: TextFieldColors = colors.textFieldComposeColor(
            enabled = enabled,
            isError = isError
        )
        // value, singleLine, visualTransformation and interactionSource must match what the
        // enclosing BasicTextField received. Otherwise the decoration box places the label from a
        // different state than the one the field shows.
        TextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = placeholder?.let {
                // This is built only when placeholder is non-null, so a null placeholder removes
                // the label slot entirely. The current value is passed as the style prefix, and
                // supportingTextValue as the suffix.
                @Composable { RTextFieldLabelText(
                    value,
                    supportingTextValue,
                    interactionSource,
                    it,
                    maxLines
                ).invoke() }
            },
            placeholder = { RTextFieldBodyText(
                label,
                maxLines
            ).invoke() },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors
        )
    }

}
