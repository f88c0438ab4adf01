/*
 * Singleton draw-behind block that paints one circle filled with a radial gradient whose radius
 * matches the circle's, so the gradient ends at the circle's edge.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private object AnimatedGiftCardCollapsedDrawBehind : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawGlow(drawScope)
    }

    // Draws a soft radial glow slightly right of and above the center.
    private fun drawGlow(drawScope: DrawScope) {
        // Offsets are fixed pixel amounts, independent of size: on a 300 x 400 area the center
        // lands at (174, 76) and the radius is 300 / 2.6 ≈ 115.4.
        val centerX = drawScope.size.width / 2f + 24f
        val centerY = drawScope.size.height / 2f - 124f
        val radius = drawScope.size.minDimension / 2.6f
        drawScope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    Color(4294966759),
                    Color(16777215)
                ),
                center = Offset(centerX, centerY),
                radius = radius
            ),
            radius = radius,
            center = Offset(centerX, centerY)
        )
    }
}
