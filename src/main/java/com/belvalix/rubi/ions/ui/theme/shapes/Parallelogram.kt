/*
 * Defines a Compose Shape that outlines a parallelogram with a flat top and bottom, whose top edge
 * is shifted right of the bottom edge by an amount derived from the angle and the height.
 */
package com.belvalix.rubi.ions.ui.theme.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.tan

/**
 * Parallelogram whose slanted sides lean by [angle] degrees.
 */
class Parallelogram(private val angle: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline =
        Outline.Generic(
            path =
                Path()
                    .apply {
                        // Converts the complement of angle to radians and scales its tangent by
                        // the height; for example angle 45 and height 40 give tan(45°)·40 = 40,
                        // and angle 90 gives 0, a rectangle.
                        val slant = (tan((90 - angle) * PI / 180) * size.height).toFloat()
                        // Starts at the bottom-left corner, then traces the top-left, top-right
                        // and bottom-right corners.
                        moveTo(0f, size.height)
                        lineTo(slant, 0f)
                        lineTo(size.width, 0f)
                        lineTo(size.width - slant, size.height)
                        lineTo(slant, size.height)
                    },
        )
}
