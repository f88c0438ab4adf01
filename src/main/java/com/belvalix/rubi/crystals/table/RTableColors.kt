/*
 * Gives table composables their colors as State, remembered so the value tracks the latest colors
 * through recompositions.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class RTableColors(
    private val selectedItemBackground: Color,
    private val titleBackgroundColor: Color
) {
    /**
     * Example: selected=true yields selectedItemBackground; false yields RColor.UNSPECIFIED.color,
     * whatever the row background would otherwise be.
     */
    @Composable
    fun getSelectedBackgroundColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(newValue = if (selected) selectedItemBackground else RColor.UNSPECIFIED.color)
    }

    /**
     * Gives the title background independent of selection.
     */
    @Composable
    fun getTitleBackgroundColor(): State<Color> {
        return rememberUpdatedState(newValue = titleBackgroundColor)
    }
}
