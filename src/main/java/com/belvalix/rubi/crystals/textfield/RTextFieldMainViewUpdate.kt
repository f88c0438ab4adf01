/*
 * Holds a complete text field configuration as a no-argument composable function object and, when
 * invoked inside a composition, hands every held value to TextFieldMainView by name, unchanged.
 * Because each argument is named, the constructor order need not match TextFieldMainView's
 * parameter order.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * Unlike RTextFieldInputField, placeholder and label are non-null Strings here, so callers must
 * always supply text for both, even if it is empty.
 */
internal class RTextFieldMainViewUpdate(
    private val value: String,
    private val placeholder: String,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val label: String,
    private val supportingText: String,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val modifier: Modifier,
    private val visualTransformation: VisualTransformation,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val isError: Boolean,
    private val onValueChange: (String) -> Unit,
    private val colors: RDefaultTextFieldColors,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val indicatorShape: Shape,
    private val borderThickness: Dp,
    private val borderColor: State<Color>,
    private val labelColor: State<Color>
) : @Composable () -> Unit {
    /**
     * Being composable, this can only be called from a composition, for example from inside
     * another composable's slot lambda.
     */
    @Composable
    override fun invoke() {
        // borderColor and labelColor pass through as State objects rather than values, so this
        // call reads neither and only TextFieldMainView can react to their changes.
        TextFieldMainView(
            value = value,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            label = label,
            supportingText = supportingText,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            modifier = modifier,
            visualTransformation = visualTransformation,
            enabled = enabled,
            readOnly = readOnly,
            isError = isError,
            onValueChange = onValueChange,
            colors = colors,
            maxLines = maxLines,
            singleLine = singleLine,
            minLines = minLines,
            interactionSource = interactionSource,
            shape = shape,
            indicatorShape = indicatorShape,
            borderThickness = borderThickness,
            borderColor = borderColor,
            labelColor = labelColor
        )
    }
}
