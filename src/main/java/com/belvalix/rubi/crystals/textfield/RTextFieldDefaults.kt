package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

object RTextFieldDefaults {
    /**
     * Alpha for disabled text and icons
     */
    private const val DisabledAlpha = 0.38f

    /**
     * Alpha for the disabled container
     */
    private const val ContainerAlpha = 0.12f

    /**
     * Focused border thickness
     */
    val FocusedStrokeWidth = 1.5.dp

    /**
     * Unfocused border thickness
     */
    val UnfocusedStrokeWidth = 1.dp

    /**
     * Focused border width
     */
    val FocusedBorderWidth = 4.dp


    /**
     * Label style: body when the value is empty and unfocused, footnote otherwise
     */
    @Composable
    fun labelStyle(
        value: String,
        interactionSource: InteractionSource
    ): TextStyle {
        // Subscribes to focus changes, so the label style recomposes when focus moves.
        val focused =
            interactionSource.collectIsFocusedAsState().value
        // Large body style only while the field is empty and unfocused. Focusing an empty field,
        // or typing "a" into an unfocused one, gives footnote.
        val textStyle = if (value.isEmpty() && focused.not())
            MaterialTheme.localTypography.body_r
        else
            MaterialTheme.localTypography.footnote_r

        return textStyle
    }
    /**
     * [BorderStroke] based on the text field's focus state.
     * @param interactionSource  the [InteractionSource] representing the stream of [Interaction]s for this text field
     * @param primaryColor primary color
     */
    @Composable
    fun textFieldBorderStroke(
        interactionSource: InteractionSource,
        primaryColor: Color
    ): BorderStroke {
        // Reading the state here recomposes the border whenever focus changes.
        val isFocused = interactionSource.collectIsFocusedAsState().value
        // Only the width follows focus, 1.5dp against 1dp. The colour stays primaryColor in both
        // states.
        return BorderStroke(
            if (isFocused) FocusedStrokeWidth else UnfocusedStrokeWidth,
            color = primaryColor
        )
    }


    /**
     * [RDefaultTextFieldColors] for text fields.
     * @param leadingIconColor leading icon of the textField. [RColor.PRIMARYTEXT] by default
     * @param trailingIconColor trailing icon inside the textField. [RColor.PRIMARYTEXT].
     * @param labelColor label supporting text. [RColor.SECONDARYTEXT]
     * @param placeholderColor inside placeholder text. [RColor.TERTIARYTEXT]
     * @param supportingTextColor supporting text (paragraph). [RColor.SECONDARYTEXT]
     * @param containerColor container background color. [RColor.FULLWHITE].
     * @param cursorColor cursor color. [RColor.PRIMARYTEXT]
     */
    @Composable
    fun textFieldColors(
        leadingIconColor: RColor = RColor.PRIMARYTEXT,
        trailingIconColor: RColor = RColor.PRIMARYTEXT,
        labelColor: RColor = RColor.SECONDARYTEXT,
        placeholderColor: RColor = RColor.TERTIARYTEXT,
        supportingTextColor: RColor = RColor.SECONDARYTEXT,
        containerColor: RColor = RColor.FULLWHITE,
        cursorColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultTextFieldColors {
        // Only the focused slots and the cursor take the parameters. Disabled text, icons and
        // label are always PRIMARYTEXT at 0.38 alpha, and the disabled container is PRIMARYTEXT at
        // 0.12. The one exception is the disabled placeholder, which fades placeholderColor
        // instead.
        return RDefaultTextFieldColors(
            textColor = RColor.PRIMARYTEXT.getColor(),
            disableTextColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledAlpha),
            errorTextColor = RColor.PRIMARYTEXT.getColor(),
            cursorColor = cursorColor.getColor(),
            errorCursorColor = RColor.DESTRUCTIVE.getColor(),
            indicatorColor = RColor.TRANSPARENT.getColor(),
            leadingIconColor = leadingIconColor.getColor(),
            disabledLeadingIconColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledAlpha),
            errorLeadingIconColor = RColor.DESTRUCTIVE.getColor(),
            trailingIconColor = trailingIconColor.getColor(),
            disabledTrailingIconColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledAlpha),
            errorTrailingIconColor = RColor.DESTRUCTIVE.getColor(),
            backgroundColor = containerColor.getColor(),
            disableBackgroundColor = RColor.PRIMARYTEXT.getColor().copy(alpha = ContainerAlpha),
            placeholderColor = placeholderColor.getColor(),
            labelColor = labelColor.getColor(),
            disableLabelColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledAlpha),
            disabledPlaceholderColor = placeholderColor.getColor().copy(alpha = DisabledAlpha),
            supportingTextColor = supportingTextColor.getColor(),
            supportingTextErrorColor = RColor.DESTRUCTIVE.getColor(),
            disableSupportingTextColor = RColor.SECONDARYTEXT.getColor()
                .copy(alpha = DisabledAlpha),
        )
    }
}
