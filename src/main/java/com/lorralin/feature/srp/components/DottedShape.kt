/*
 * Defines a Shape whose outline is a row of filled rectangles, each spanning the full height of
 * the bounds, which draws a dashed horizontal line when the shape is filled or used to clip.
 * createOutline converts the dash width and spacing from Dp to pixels using the supplied density.
 * It places as many dashes as whole width-plus-spacing units fit, then adds one final dash flush
 * with the right edge.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal data class DottedShape(val dashWidth: Dp = 4.dp, val dashSpacing: Dp = 2.dp) : Shape {
    override
    fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {
        val path = Path()

        val dashWidthPx: Float = with(density) { dashWidth.toPx() }
        val dashSpacingPx: Float = with(density) { dashSpacing.toPx() }
        val availableWidth = size.width - dashWidthPx
        // One dash width is held back so the final edge dash always has room. For example, with
        // width 100px, dash 4px and spacing 2px, availableWidth is 96 and dashCount is 16.
        val dashCount = (availableWidth / (dashWidthPx + dashSpacingPx)).toInt()

        // Continuing the example, the adjusted value is (96 - 16*2)/16 = 4. The loop then steps by
        // 4 + 2 = 6, giving dashes at 0, 6, …, 90, with the final dash at 96.
        val adjustedDashSpacing = if (dashCount > 0) {
            (availableWidth - dashCount * dashSpacingPx) / dashCount
        } else {
            // When dashCount is 0, the loop below draws nothing and only the right-edge dash
            // remains. If the width is smaller than one dash, that dash starts at a negative x.
            dashSpacingPx
        }

        for (i in 0 until dashCount) {
            val startX = i * (adjustedDashSpacing + dashSpacingPx)
            path.addRect(
                Rect(
                    offset = androidx.compose.ui.geometry.Offset(startX, 0f),
                    size = Size(dashWidthPx, size.height)
                )
            )
        }
        path.addRect(
            Rect(
                offset = androidx.compose.ui.geometry.Offset(
                    size.width - dashWidthPx,
                    0f
                ),
                size = Size(dashWidthPx, size.height)
            )
        )

        path.close()
        return Outline.Generic(path)
    }
}
