/*
 * Holds an indicator item's look: a brush and an image for its status, plus active and last-item
 * flags that both default to false.
 */
package com.belvalix.rubi.common.gems.stateindicator

import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent

data class IndicatorItemDesign(
    val statusColor: Brush,
    val statusImage: RContent,
    val isActive: Boolean = false,
    val isLastItem: Boolean = false
) : Design
