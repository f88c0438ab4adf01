/*
 * Pairs a Compose Path with its stroke width, defaulting to 18.
 */
package com.belvalix.rubi.crystals.scratch

import androidx.compose.ui.graphics.Path

data class DraggedPath(
    val path: Path,
    val width: Float = 18f
)
