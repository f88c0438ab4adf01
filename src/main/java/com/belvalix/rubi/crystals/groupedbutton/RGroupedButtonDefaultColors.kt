/*
 * Default RGroupedButtonColors holding five preset Colors; every getter returns a
 * rememberUpdatedState wrapper, so each State follows the latest constructor values across
 * recompositions.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class RGroupedButtonDefaultColors(
    val selectedBackgroundColor: Color,
    val unselectedBackgroundColor: Color,
    val borderColor: Color,
    val textColor: Color,
    val iconColor: Color
) : RGroupedButtonColors {
    /**
     * The flag picks between the two backgrounds: true gives selectedBackgroundColor and false
     * gives unselectedBackgroundColor.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) selectedBackgroundColor else unselectedBackgroundColor
        )
    }

    @Composable
    override fun iconColor(): State<Color> {
        return rememberUpdatedState(iconColor)
    }

    @Composable
    override fun textColor(): State<Color> {
        return rememberUpdatedState(textColor)
    }

    @Composable
    override fun borderColor(): State<Color> {
        return rememberUpdatedState(borderColor)
    }
}
