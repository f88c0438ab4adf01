package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Triangle shape with its apex at the top centre and its base along the bottom edge.
 */
class TriangleShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path().apply {
            // For a 20×10 size the points are (10,0), (20,10) and (0,10). The shape is symmetric,
            // so layoutDirection is not needed.
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
        }
        return Outline.Generic(path)
    }
}
