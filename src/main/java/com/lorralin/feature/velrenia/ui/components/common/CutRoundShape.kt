/*
 * Builds a ticket-like outline: a rectangle with a half-circle notch cut into the top of each
 * vertical edge and rounded bottom corners. Compose calls createOutline with the layout size in
 * pixels. That method passes the size to drawTicketPath and wraps the returned path as a generic
 * outline, usable for clipping, backgrounds or borders.
 */
package com.lorralin.feature.velrenia.ui.components.common

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CutRoundShape(private val cornerRadius: Float) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // A generic outline is used because the path mixes inward arcs with rounded corners, which
        // rectangle and rounded-rectangle outlines cannot express.
        return Outline.Generic(drawTicketPath(size, cornerRadius))
    }

    // The bottom corners always use the shape's own corner radius, not the parameter.
    fun drawTicketPath(
        size: Size,
        cornerRadius: Float
    ): Path {
        val width = size.width
        val height = size.height

        // The notch radius is a fixed 50 pixels, whatever the density or size, so each notch spans
        // y from 0 to 100 and reaches 50 inward; for example, width 300 puts the right notch
        // between x 250 and 300.
        val halfCircleShortEdge = 50F

        val halfCircleLongEdge = halfCircleShortEdge * 2

        val semicircleShortWidth = halfCircleShortEdge

        val semicircleLongHeight = halfCircleLongEdge

        // With forceMoveTo false, each arcTo first draws a straight line from the current point to
        // the arc's start, which is how the side edges between a notch and a corner are drawn.
        return Path().apply {
            // After reset the pen sits at the origin, so the path begins at the top-left corner.
            reset()
            // Draw left
            lineTo(0f, 0f)

            // Draw top
            lineTo(width, 0f)

            // Draw half circle
            arcTo(
                Rect(
                    left = width - semicircleShortWidth,
                    top = 0f,
                    right = width + semicircleShortWidth,
                    bottom = 0f + semicircleLongHeight
                ),
                270f,
                -180f,
                false
            )

            // Draw right-bottom corner
            arcTo(
                Rect(
                    left = width - this@CutRoundShape.cornerRadius * 2f,
                    top = height - this@CutRoundShape.cornerRadius * 2f,
                    right = width,
                    bottom = height
                ),
                0f,
                90f,
                false
            )

            // Draw bottom
            lineTo(width - this@CutRoundShape.cornerRadius, height)

            // This line runs from the end of the right corner arc to the start of the left one;
            // with radius 16 and width 300, it goes from x 284 to x 16.
            lineTo(0f + this@CutRoundShape.cornerRadius, height)

            // Draw left-bottom corner
            arcTo(
                Rect(
                    left = 0f,
                    top = height - this@CutRoundShape.cornerRadius * 2f,
                    right = 0f + this@CutRoundShape.cornerRadius * 2f,
                    bottom = height
                ),
                90f,
                90f,
                false
            )

            // Draw half circle
            arcTo(
                Rect(
                    left = 0f - semicircleShortWidth,
                    top = 0f,
                    right = 0f + semicircleShortWidth,
                    bottom = 0f + semicircleLongHeight
                ),
                90f,
                -180f,
                false
            )
            // The left notch runs counter-clockwise from (0, 100) through (50, 50) to (0, 0), so
            // close only has to join that end back to the start.
            close()
        }
    }
}
