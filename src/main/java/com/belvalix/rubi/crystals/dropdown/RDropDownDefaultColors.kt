/*
 * Supplies a fixed palette for the drop-down colour contract and picks one entry per call from the
 * flags passed in. Every flag-driven choice here gives disabled priority over error, and error
 * priority over the normal enabled colour. The chosen colour is wrapped with rememberUpdatedState,
 * so the returned State keeps one identity across recompositions while its value follows the
 * latest flags.
 */
package com.belvalix.rubi.crystals.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * RDropDownDefaults.dropDownColors builds instances by passing all seventeen colours positionally,
 * so the parameter order here must match that call.
 */
@Immutable
internal class RDropDownDefaultColors(
    val enabledTextColor: Color,
    val disabledTextColor: Color,
    val errorTextColor: Color,
    val enabledLabelColor: Color,
    val disabledLabelColor: Color,
    val enabledIconColor: Color,
    val disabledIconColor: Color,
    val enabledBorderColor: Color,
    val disabledBorderColor: Color,
    val errorBorderColor: Color,
    val enabledBackgroundColor: Color,
    val disabledBackgroundColor: Color,
    val errorBackgroundColor: Color,
    val enabledSupportingTextColor: Color,
    val errorSupportingTextColor: Color,
    val disabledSupportingTextColor: Color,
    val focusedBorderColor: Color,
) : RDropDownColors {
    @Composable
    override fun textColor(isError: Boolean, enabled: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // Checked before the error flag: with enabled false and isError true, the text is
                // still disabledTextColor.
                !enabled -> disabledTextColor
                isError -> errorTextColor
                else -> enabledTextColor
            },
        )

    @Composable
    override fun labelColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // Labels have no error variant, so only the enabled flag matters here.
                !enabled -> disabledLabelColor
                else -> enabledLabelColor
            },
        )

    @Composable
    override fun dropDownIconColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !enabled -> disabledIconColor
                else -> enabledIconColor
            },
        )

    @Composable
    override fun borderColor(isError: Boolean, enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when {
                !enabled -> disabledBorderColor
                isError -> errorBorderColor
                else -> enabledBorderColor
            },
        )

    @Composable
    override fun backgroundColor(isError: Boolean, enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when {
                !enabled -> disabledBackgroundColor
                isError -> errorBackgroundColor
                else -> enabledBackgroundColor
            },
        )

    @Composable
    override fun supportingTextColor(isError: Boolean, enabled: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !enabled -> disabledSupportingTextColor
                isError -> errorSupportingTextColor
                else -> enabledSupportingTextColor
            },
        )

    /**
     * When not focused, this returns RColor.TRANSPARENT's colour instead of a stored field, so
     * anything drawn with it shows nothing until focus arrives.
     */
    @Composable
    override fun focusBorderColor(focused: Boolean): State<Color> =
        rememberUpdatedState(newValue = if (focused) focusedBorderColor else RColor.TRANSPARENT.color)
}
