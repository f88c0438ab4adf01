/*
 * Holds a table's layout settings: per-column ratios, text alignment, and horizontal arrangement
 * and vertical alignment.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

data class RTableContentProperties(
    val ratioList: List<Float> = listOf(0.5F, 0.5F),
    val textAlign: TextAlign = TextAlign.Center,
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    val verticalAlignment: Alignment.Vertical = Alignment.Top
)
