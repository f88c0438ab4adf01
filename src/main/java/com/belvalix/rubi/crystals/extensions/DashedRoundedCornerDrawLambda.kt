/*
 * Strokes a rounded rectangle around the whole draw area with the caller's Stroke. Any dash
 * pattern comes from that stroke's path effect rather than from this code. The corner radius is
 * given in Dp and converted with the scope's density.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

private class DashedRoundedCornerDrawLambda(
    private val cornerRadius: Dp,
    private val color: Color,
    private val stroke: androidx.compose.ui.graphics.drawscope.Stroke
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {

    override fun invoke(
        drawBehind: androidx.compose.ui.graphics.drawscope.DrawScope
    ) {
        // CornerRadius with only x uses the same value for y, so corners are circular.
        val radius =
            CornerRadius(
                x = with(drawBehind) {
                    cornerRadius.toPx()
                }
            )
        // No size is passed, so the rectangle spans from the zero offset to the scope size. The
        // stroke is centered on that edge, so half its width falls outside the bounds.
        drawBehind.drawRoundRect(
            color =
                color,
            topLeft =
                Offset.Zero,
            cornerRadius =
                radius,
            style =
                stroke
        )
    }
}

internal fun dashedRoundedCornerDrawer(
    cornerRadius: Dp,
    color: Color,
    stroke: androidx.compose.ui.graphics.drawscope.Stroke
): androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit = DashedRoundedCornerDrawLambda(cornerRadius, color, stroke)
