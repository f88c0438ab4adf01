/*
 * Builds a Compose Shape whose top and bottom edges are waves made of quadratic curves, each half
 * a period wide. The top wave is drawn left to right around y = amplitude and the bottom wave
 * right to left around height minus amplitude. Both waves overshoot the sides, so the path is
 * intersected with the size's rectangle before it is returned.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class WavyShape(private val period: Dp, private val amplitude: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {
        val wavyPath = Path()
        val path = Path()
        val periodPx = density.run { period.toPx() }
        val halfPeriodPx = periodPx / 2
        val amplitudePx = density.run { amplitude.toPx() }

        // Starting a quarter period left of zero lets the first curve begin outside the bounds.
        wavyPath.moveTo(-halfPeriodPx / 2, amplitudePx)

        // For example, a width of 100px with a 20px half period gives ceil(5 + 1) = 6 segments,
        // spanning x = -5 to 115, which passes the right edge.
        val x1 = kotlin.math.ceil((size.width / halfPeriodPx) + 1).toInt()

        var direction = 1

        for (i in 0 until x1) {
            // The control point sits at y = 0 or y = 2 × amplitude, so each arch reaches halfway
            // between the baseline and its control point.
            wavyPath.relativeQuadraticBezierTo(
                halfPeriodPx / 2, -amplitudePx * direction,
                halfPeriodPx, 0f
            )
            direction = -direction
        }

        wavyPath.lineTo(size.width, size.height - amplitudePx)

        var startX = size.width

        var wavyDirection = 1

        val baseY = size.height - amplitudePx

        wavyPath.moveTo(size.width, size.height - amplitudePx)

        // Walks leftwards one half period per step until the end point passes -halfPeriod, which
        // covers the left edge.
        while (startX > -halfPeriodPx) {
            val x2 = startX - halfPeriodPx / 2
            startX -= halfPeriodPx


            // The control point alternates between the bottom edge and twice the amplitude above
            // the baseline.
            val y1 = if (wavyDirection == 1) baseY + amplitudePx else baseY - amplitudePx

            wavyPath.quadraticBezierTo(
                x2, y1,
                startX, size.height - amplitudePx
            )

            wavyDirection = -wavyDirection
        }

        wavyPath.lineTo(0f, size.height)
        wavyPath.lineTo(0f, 0f)
        wavyPath.close()

        // Clip the wavy outline to the shape's bounds
        val bound = Path()
        bound.addRect(Rect(Offset.Zero, size))
        // The intersection trims the parts of the path that overshoot the bounds.
        path.op(wavyPath, bound, PathOperation.Intersect)

        return Outline.Generic(path)
    }
}
