/*
 * Styling for one vector path; the defaults give a path with no fill and no stroke, full alpha and
 * the non-zero fill rule.
 */
package com.belvalix.rubi.crystals.imageview.vectorBuilder

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType

data class VectorPathDetails(
    val strokeColor: Color? = null,
    val fillColor: Color? = null,
    val fillAlpha: Float = 1f,
    val strokeAlpha: Float = 1f,
    val strokeLineWidth: Float = 0f,
    val pathFillType: PathFillType = PathFillType.NonZero
)
