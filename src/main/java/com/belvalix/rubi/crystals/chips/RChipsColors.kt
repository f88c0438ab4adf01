/*
 * Holds a resolved chip palette and picks each part's color from the chip's enabled and selected
 * flags. Each result goes through rememberUpdatedState, so callers read a State that follows the
 * latest choice across recompositions. A disabled chip takes priority over a selected one. Leading
 * and trailing icons use a transparent color while enabled and the disabled icon color otherwise.
 */
package com.belvalix.rubi.crystals.chips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The constructor is internal, so code outside the module obtains instances through the
 * RChipDefaults factories.
 */
@Immutable
class RChipsColors internal constructor(
    val backgroundColor: Color,
    val disabledBackgroundColor: Color,
    val selectedBackgroundColor: Color,

    val textColor: Color,
    val disabledTextColor: Color,
    val selectedTextColor: Color,

    val borderColor: Color,
    val disabledBorderColor: Color,

    val disabledIconColor: Color,
) {
    @Composable
    fun backgroundColor(selected: Boolean, enabled: Boolean): State<Color> {

        // The disabled check comes first: enabled=false with selected=true yields
        // disabledBackgroundColor.
        val newBackgroundColor = if (!enabled) {
            disabledBackgroundColor
        } else if (selected) {
            selectedBackgroundColor
        } else {
            backgroundColor
        }

        return rememberUpdatedState(newValue = newBackgroundColor)
    }

    @Composable
    fun borderColor(enabled: Boolean): State<Color> {
        // Selection does not affect this color; whether a border is drawn at all is decided by
        // chipBorder.
        return rememberUpdatedState(if (!enabled) disabledBorderColor else borderColor)
    }

    @Composable
    fun leadingColor(enabled: Boolean): State<Color> {
        val newLeadingColor =  if (!enabled) {
            disabledIconColor
        } else {
            RColor.TRANSPARENT.color
        }
        return rememberUpdatedState(newValue = newLeadingColor)
    }

    @Composable
    fun textColor(selected: Boolean, enabled: Boolean): State<Color> {
        val newColor = if (!enabled) {
            disabledTextColor
        } else if (selected) {
            selectedTextColor
        } else {
            textColor
        }
        return rememberUpdatedState(newValue = newColor)
    }

    @Composable
    fun trailingColor(enabled: Boolean): State<Color> {
        val newTrailingColor =  if (!enabled) {
            disabledIconColor
        } else {
            RColor.TRANSPARENT.color
        }
        return rememberUpdatedState(newValue = newTrailingColor)
    }
}
