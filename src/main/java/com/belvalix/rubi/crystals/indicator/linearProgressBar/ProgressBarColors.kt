/*
 * Holds two RColor choices and, inside composition, calls getColor on each and wraps the resulting
 * pair in a State.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class ProgressBarColors(selectedColor: RColor, unselectedColor: RColor) {

    private val _selectedColor = selectedColor
    private val _unselectedColor = unselectedColor

    @Composable
    fun progressBarDefaultColors(): State<ProgressBarDefaultColor> {
        val selectedColor = _selectedColor.getColor()
        val unselectedColor = _unselectedColor.getColor()
        // rememberUpdatedState keeps the same State object across recompositions and updates its
        // value when the colors change.
        return rememberUpdatedState(ProgressBarDefaultColor(selectedColor, unselectedColor))
    }
}
