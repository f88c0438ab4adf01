package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Default colors for a textfield
 *
 * @property textColor Default color for the text
 * @property cursorColor Default color for the cursor
 * @property errorCursorColor Default color for the cursor in error state
 * @property indicatorColor Default color for the indicator
 * @property leadingIconColor Default color for the leading icon
 * @property disabledLeadingIconColor Default color for the disabled leading icon
 * @property errorLeadingIconColor Default color for the error leading icon
 * @property trailingIconColor Default color for the trailing icon
 * @property disabledTrailingIconColor Default color for the disabled trailing icon
 * @property errorTrailingIconColor Default color for the error trailing icon
 * @property backgroundColor Default color for the background
 * @property placeholderColor Default color for the placeholder text
 * @property disabledPlaceholderColor Default color for the disabled placeholder text
 * @property supportingTextColor Default color for the supporting text
 * @property supportingTextErrorColor Default color for the error supporting text
 */

@Immutable
class RDefaultTextFieldColors(
    private val textColor: Color,
    private val disableTextColor: Color,
    private val errorTextColor: Color,
    private val cursorColor: Color,
    private val errorCursorColor: Color,
    private val indicatorColor: Color,
    private val leadingIconColor: Color,
    private val disabledLeadingIconColor: Color,
    private val errorLeadingIconColor: Color,
    private val trailingIconColor: Color,
    private val disabledTrailingIconColor: Color,
    private val errorTrailingIconColor: Color,
    private val backgroundColor: Color,
    private val disableBackgroundColor: Color,
    private val placeholderColor: Color,
    private val labelColor: Color,
    private val disableLabelColor: Color,
    private val disabledPlaceholderColor: Color,
    private val supportingTextColor: Color,
    private val supportingTextErrorColor: Color,
    private val disableSupportingTextColor: Color
) {
    /**
     * Returns the text color for the [RTextField], depending on the current [enabled]
     * and [isError] states.
     */
    @Composable
    fun rTextColor(enabled: Boolean, isError: Boolean): State<Color> {
        // Disabled takes precedence over error, so isError has no effect while enabled is false.
        return rememberUpdatedState(
            if (!enabled) disableTextColor
            else {
                if (isError) errorTextColor else textColor
            }
        )
    }

    /**
     * Returns the background color for the [RTextField], depending on the current [enabled]
     * and [isError] states.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, isError: Boolean): Color {
        // Disabled is checked first, so a disabled field in error still gets the disabled
        // background. Unlike the other getters this returns a plain Color, not a State.
        return if (!enabled) {
            disableBackgroundColor
        } else {
            // In error the fill comes from the theme's PRIMARYSURFACE rather than from a
            // constructor argument.
            if (isError) RColor.PRIMARYSURFACE.getColor()
            else backgroundColor
        }
    }

    /**
     * Returns the cursor color for the [RTextField], depending on the current [isError] state.
     */
    @Composable
    fun cursorColor(isError: Boolean): State<Color> {
        // Only isError is considered; a disabled field keeps the normal or error cursor color.
        return rememberUpdatedState(if (isError) errorCursorColor else cursorColor)
    }

    @Composable
    fun focusBorderPlainColor(interactionSource: MutableInteractionSource): State<Color> {
        // The focus state is collected, but the color is the same either way
        interactionSource.collectIsFocusedAsState()
        // The color is read from the theme on each call, and rememberUpdatedState hands back the
        // latest value.
        return rememberUpdatedState(RColor.ALWAYSWHITE.getColor())
    }

    @Composable
    fun focusBorderColor(interactionSource: MutableInteractionSource): State<Color> {
        val isFocused by interactionSource.collectIsFocusedAsState()
        // Reading isFocused subscribes this call to focus changes, so the border switches between
        // PRIMARYCONTAINER at 50% alpha when focused and transparent otherwise.
        return rememberUpdatedState(
            if (isFocused) RColor.PRIMARYCONTAINER.getColor().copy(alpha = 0.5f) else RColor.TRANSPARENT.getColor()
        )
    }

    @Composable
    fun plainBorderColor(): State<Color> {
        // Transparent, so the field draws no visible border whatever its state.
        return rememberUpdatedState(RColor.TRANSPARENT.getColor())
    }

    @Composable
    fun borderColor(enabled: Boolean, isError: Boolean): State<Color> {
        // Disabled wins over error. A disabled border is OUTLINE at 38% alpha, error uses
        // DESTRUCTIVE, and the normal state uses full OUTLINE.
        return rememberUpdatedState(
            if (!enabled) RColor.OUTLINE.getColor().copy(alpha = 0.38f) else if (isError) RColor.DESTRUCTIVE.getColor() else RColor.OUTLINE.getColor()
        )
    }


    /**
     * Returns the supporting text color for the [RTextField], depending on the current [enabled]
     * and [isError] states.
     */
    @Composable
    fun supportingColor(enabled: Boolean, isError: Boolean): State<Color> {
        // Same precedence as the text color: disabled first, then error, then the normal
        // supporting color.
        return rememberUpdatedState(
            if (!enabled) disableSupportingTextColor
            else if (isError) supportingTextErrorColor else supportingTextColor
        )
    }

    /**
     * The defaults describe an enabled field with no error. Pass the real flags so the container
     * color matches the field's state.
     */
    @Composable
    fun textFieldComposeColor(
        enabled: Boolean = true,
        isError: Boolean = false
    ): TextFieldColors {
        // Text and indicator colors are the same in every state, and the error label reuses the
        // normal label color. Both container slots take backgroundColor(enabled, isError), so the
        // fill follows the arguments passed here, not the state Material reports at draw time.
        return TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = textColor,
            errorTextColor = textColor,
            focusedContainerColor = backgroundColor(enabled, isError),
            unfocusedContainerColor = backgroundColor(enabled, isError),
            disabledContainerColor = backgroundColor(enabled, isError),
            errorContainerColor = backgroundColor(enabled, isError),
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            focusedIndicatorColor = indicatorColor,
            unfocusedIndicatorColor = indicatorColor,
            disabledIndicatorColor = indicatorColor,
            errorIndicatorColor = indicatorColor,
            focusedLeadingIconColor = leadingIconColor,
            unfocusedLeadingIconColor = leadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            focusedTrailingIconColor = trailingIconColor,
            unfocusedTrailingIconColor = trailingIconColor,
            disabledTrailingIconColor = disabledTrailingIconColor,
            errorTrailingIconColor = errorTrailingIconColor,
            focusedLabelColor = labelColor,
            unfocusedLabelColor = labelColor,
            disabledLabelColor = disableLabelColor,
            errorLabelColor = labelColor,
            focusedPlaceholderColor = placeholderColor,
            unfocusedPlaceholderColor = placeholderColor,
            disabledPlaceholderColor = disabledPlaceholderColor,
            errorPlaceholderColor = placeholderColor
        )
    }

    /**
     * Colors are compared one field at a time, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RDefaultTextFieldColors) return false

        if (textColor != other.textColor) return false
        if (cursorColor != other.cursorColor) return false
        if (errorCursorColor != other.errorCursorColor) return false
        if (indicatorColor != other.indicatorColor) return false
        if (leadingIconColor != other.leadingIconColor) return false
        if (disabledLeadingIconColor != other.disabledLeadingIconColor) return false
        if (errorLeadingIconColor != other.errorLeadingIconColor) return false
        if (trailingIconColor != other.trailingIconColor) return false
        if (disabledTrailingIconColor != other.disabledTrailingIconColor) return false
        if (errorTrailingIconColor != other.errorTrailingIconColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (placeholderColor != other.placeholderColor) return false
        if (disabledPlaceholderColor != other.disabledPlaceholderColor) return false
        if (supportingTextColor != other.supportingTextColor) return false
        if (supportingTextErrorColor != other.supportingTextErrorColor) return false
        if (disableLabelColor != other.disableLabelColor) return false
        if (disableBackgroundColor != other.disableBackgroundColor) return false
        if (disableTextColor != other.disableTextColor) return false
        if (errorTextColor != other.errorTextColor) return false
        if (labelColor != other.labelColor) return false
        return disableSupportingTextColor == other.disableSupportingTextColor
    }

    /**
     * Hashes the same fields that equals compares, so equal instances always produce equal hashes.
     * Color.hashCode and value.hashCode agree for the same color, so mixing the two forms keeps
     * that rule.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + cursorColor.value.hashCode()
        result = 31 * result + errorCursorColor.value.hashCode()
        result = 31 * result + indicatorColor.value.hashCode()
        result = 31 * result + leadingIconColor.value.hashCode()
        result = 31 * result + disabledLeadingIconColor.value.hashCode()
        result = 31 * result + errorLeadingIconColor.value.hashCode()
        result = 31 * result + trailingIconColor.value.hashCode()
        result = 31 * result + disabledTrailingIconColor.value.hashCode()
        result = 31 * result + errorTrailingIconColor.value.hashCode()
        result = 31 * result + backgroundColor.value.hashCode()
        result = 31 * result + placeholderColor.value.hashCode()
        result = 31 * result + disabledPlaceholderColor.value.hashCode()
        result = 31 * result + supportingTextColor.value.hashCode()
        result = 31 * result + supportingTextErrorColor.value.hashCode()
        result = 31 * result + disableLabelColor.value.hashCode()
        result = 31 * result + disableBackgroundColor.value.hashCode()
        result = 31 * result + disableTextColor.value.hashCode()
        result = 31 * result + disableSupportingTextColor.hashCode()
        result = 31 * result + errorTextColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        return result
    }


}
