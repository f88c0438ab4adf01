/*
 * Builds the same clockwise ticket outline of rounded corners and side notches, but the notches
 * are centred on a caller-given y, viewDividingPosition, instead of mid-height. All values are
 * plain floats used as path coordinates. createOutline only wraps the path from drawTicketPath,
 * which can also be called on its own to get the bare Path.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * @param viewDividingPosition the position between the top and bottom part of the view, where the dots should be placed
 */
class TicketShapeDynamic(
    val cornerRadius: Float,
    val viewDividingPosition: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Passes the class's own cornerRadius, so the arc rectangles and the straight edges in
        // drawTicketPath use the same radius.
        val p = drawTicketPath(size, cornerRadius)
        return Outline.Generic(p)
    }

    /**
     * The arc rectangles read this.cornerRadius, while the straight edges use the cornerRadius
     * parameter; the two meet cleanly only when both hold the same value.
     */
    fun drawTicketPath(size: Size, cornerRadius: Float): Path {
        val p = Path()
        p.reset()
        // The notch radius is fixed at 45 regardless of the view size.
        val scallopRadius = 45f
        val top = viewDividingPosition - scallopRadius
        // The notch circle spans from top to bottom; for example, viewDividingPosition 120 gives
        // top 75 and bottom 165, a 90-unit notch centred on 120.
        val bottom = scallopRadius * 2f + top
        p.arcTo(
            Rect(
                left = 0f,
                top = 0f,
                right = 0f + this.cornerRadius * 2f,
                bottom = 0f + this.cornerRadius * 2f
            ), 180f, 90f, false
        )
        p.lineTo(0f + cornerRadius, 0f)
        p.lineTo(size.width - cornerRadius, 0f)
        p.arcTo(
            Rect(
                left = size.width - this.cornerRadius * 2f,
                top = 0f,
                right = size.width,
                bottom = 0f + this.cornerRadius * 2f
            ), -90f, 90f, false
        )
        // Centred on the right edge at viewDividingPosition and swept from its top to its bottom
        // through its leftmost point, so it cuts inward.
        p.arcTo(
            Rect(
                left = size.width - scallopRadius,
                top = top + 0f,
                right = size.width + scallopRadius,
                bottom = bottom + 0f
            ), 270f, -180f, false
        )
        p.arcTo(
            Rect(
                left = size.width - this.cornerRadius * 2f,
                top = size.height - this.cornerRadius * 2f,
                right = size.width,
                bottom = size.height
            ), 0f, 90f, false
        )
        p.lineTo(size.width - cornerRadius, size.height)
        p.lineTo(0f + cornerRadius, size.height)
        p.arcTo(
            Rect(
                left = 0f,
                top = size.height - this.cornerRadius * 2f,
                right = 0f + this.cornerRadius * 2f,
                bottom = size.height
            ), 90f, 90f, false
        )
        // Mirrors the right notch, running from its bottom up to its top before close joins it to
        // the first corner.
        p.arcTo(
            Rect(
                left = 0f - scallopRadius,
                top = top + 0f,
                right = 0f + scallopRadius,
                bottom = bottom + 0f
            ), 90f, -180f, false
        )
        p.close()
        return p
    }
}
