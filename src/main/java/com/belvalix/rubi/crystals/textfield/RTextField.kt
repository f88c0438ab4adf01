/*
 * Text field composables built on BasicTextField, with theme colours and typography taken from
 * RTextFieldDefaults and localTypography. Both RTextField overloads have the same shape: a Column
 * holding the bordered field with SupportingView below it for the helper and counter texts. In
 * both, the border, text and supporting colours are each picked from the enabled and isError
 * flags. The String overload hands the field to RTextFieldInputField, while the TextFieldValue
 * overload builds BasicTextField itself, so the selection travels with the value. RPlainTextField
 * drops the border and uses a transparent container inside the Material decoration box.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Outlined text field of the design system. modifier is applied to the field and columnModifier to
 * the column that holds it with the texts below. label floats in the field, placeholder shows while
 * the field is empty, supportingText and counterText sit under the field (start and end), coloured
 * for the error and disabled states.
 */
@Composable
fun RTextField(
    value: String,
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    supportingText: String? = null,
    counterText: String? = null,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.localTypography.body_r,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RDefaultTextFieldColors = RTextFieldDefaults.textFieldColors(),
    shape: Shape = MaterialTheme.localShapes.shape_8dp,
) {
    // columnModifier places and sizes the whole block, meaning the field plus the texts below it;
    // modifier reaches only the field.
    Column(modifier = columnModifier) {
        // The border colour and text colour are resolved here from enabled and isError. The text
        // colour is copied into textStyle, so any colour in the caller's style is replaced. The
        // result of RTextFieldInputField is invoked at once with no arguments, inside this Column.
        RTextFieldInputField(
            modifier = modifier,
            interactionSource = interactionSource,
            borderColor = colors.borderColor(enabled = enabled, isError = isError),
            shape = shape,
            colors = colors,
            isError = isError,
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.copy(color = colors.rTextColor(enabled = enabled, isError = isError).value),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            placeholder = label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            label = placeholder,
            supportingText = placeholder.orEmpty()
        ).invoke()
        // This comes after the field, so the helper and counter texts sit under it. It draws
        // nothing when both texts are null or empty.
        SupportingView(
            supportingText,
            counterText,
            supportingColor = colors.supportingColor(enabled = enabled, isError = isError).value
        )
    }
}

/**
 * The same field for callers that keep the selection: the whole TextFieldValue is reported back.
 */
@Composable
fun RTextField(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    supportingText: String? = null,
    counterText: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.localTypography.body_r,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RDefaultTextFieldColors = RTextFieldDefaults.textFieldColors(),
) {
    // Unlike the String overload, this one has no shape parameter, so the border always uses
    // shape_8dp.
    Column(modifier = columnModifier) {
        // The wrapper around onValueChange is remembered with onValueChange as its key.
        // BasicTextField therefore keeps getting the same instance across recompositions until the
        // caller passes a different callback. The border stroke is built from the same
        // interactionSource that BasicTextField receives, so it follows the field's own
        // interactions, and its colour comes from enabled and isError. The decoration box is
        // handed value.text, the plain string, not the whole TextFieldValue.
        BasicTextField(
            value = value,
            onValueChange = remember(onValueChange) { RTextFieldValueChange(onValueChange) },
            modifier = modifier
                .rDefaultMinSize()
                .borderAndClip(
                    borderStroke = RTextFieldDefaults.textFieldBorderStroke(
                        interactionSource = interactionSource,
                        primaryColor = colors.borderColor(enabled = enabled, isError = isError).value
                    ),
                    shape = MaterialTheme.localShapes.shape_8dp
                ),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.copy(color = colors.rTextColor(enabled = enabled, isError = isError).value),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField -> RTextFieldDecorationBox(
                placeholder = label,
                colors = colors,
                enabled = enabled,
                isError = isError,
                value = value.text,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                supportingTextValue = placeholder,
                maxLines = maxLines,
                label = placeholder.orEmpty(),
            ).invoke(innerTextField) }
        )
        // This is the same supporting row as in the String overload, coloured by enabled and
        // isError.
        SupportingView(
            supportingText,
            counterText,
            supportingColor = colors.supportingColor(enabled = enabled, isError = isError).value
        )
    }
}

/**
 * Field without border or container: the title floats above the text and hint shows while empty.
 */
@Composable
fun RPlainTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    colorTitle: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Only the container is overridden, to transparent; every other colour is a default. Those
    // colours are read below as enabled and without error, because this field has neither flag.
    val colors = RTextFieldDefaults.textFieldColors(containerColor = RColor.TRANSPARENT)
    // The field is always one line. A label is passed only when colorTitle is non-null, so without
    // it the decoration box gets no label, and the hint is always given as the placeholder. The
    // caller's modifier is the only sizing; no minimum size or border is added.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        textStyle = MaterialTheme.localTypography.body_r.copy(color = colors.rTextColor(enabled = true, isError = false).value),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                label = colorTitle?.let { @Composable { RTextFieldLabelText(value, hint, interactionSource, it, 1).invoke() } },
                placeholder = { RTextFieldBodyText(hint, 1).invoke() },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors.textFieldComposeColor(),
            )
        }
    )
}

/**
 * Helper or error text at the start and a counter at the end, under a field. Nothing is drawn when
 * both are null or empty.
 */
@Composable
fun SupportingView(
    leftText: String?,
    rightText: String? = null,
    supportingColor: Color,
    style: TextStyle = MaterialTheme.localTypography.footnote_r,
) {
    // This returns before any layout when neither text has content, so no 4dp top padding is left
    // under the field. If only rightText is set, the left Text still renders, empty, which keeps
    // the counter at the end.
    if (leftText.isNullOrEmpty() && rightText.isNullOrEmpty()) return
    // SpaceBetween pushes the counter to the end edge, and the 16dp start and end padding insets
    // both texts from the sides of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) makes the Row measure the counter first and give this text only the width
        // left over. A long helper text therefore stays within that width instead of pushing the
        // counter out.
        Text(
            text = leftText.orEmpty(),
            modifier = Modifier.weight(1f),
            color = supportingColor,
            style = style,
            overflow = TextOverflow.Ellipsis
        )
        // An empty but non-null rightText still adds a Text, with its 16dp start gap.
        rightText?.let {
            Text(text = it, modifier = Modifier.padding(start = 16.dp), color = supportingColor, style = style)
        }
    }
}

/**
 * Title text above a field.
 */
@Composable
fun Label(text: String, color: RColor, style: TextStyle) {
    // The 4dp bottom padding spaces the title from whatever follows it. The colour is taken from
    // the color value of the RColor.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 4.dp),
        color = color.color,
        style = style
    )
}
