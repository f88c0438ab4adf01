/*
 * Holds the selected and unselected Colors produced by ProgressBarColors.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.ui.graphics.Color

data class ProgressBarDefaultColor(
    val selectedColor: Color,
    val unselectedColor: Color
)
