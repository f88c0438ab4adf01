/*
 * Holds a vector image's default dp size, its viewport coordinate space, and the paths drawn in
 * list order.
 */
package com.belvalix.rubi.crystals.imageview.vectorBuilder

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class RImageVectorData(
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val imagePathDetails: List<RImagePathDetails>
): Data
