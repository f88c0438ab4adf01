/*
 * Draws a horizontal dashed line in the given color across the full width at the top edge of the
 * draw area. dashedLineDrawer exposes it as a DrawScope extension lambda.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect

private class DashedLineDrawLambda(
    private val color: Color
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {

    override fun invoke(
        drawBehind: androidx.compose.ui.graphics.drawscope.DrawScope
    ) {
        // The line runs from x = 0 to the scope width at y = 0, using the default stroke width.
        drawBehind.drawLine(
            color =
                color,
            start = Offset(
                x = 0F,
                y = 0F
            ),
            end = Offset(
                x = drawBehind.size.width,
                y = 0F
            ),
            pathEffect =
                PathEffect.dashPathEffect(
                    intervals =
                        floatArrayOf(
                            10F,
                            10F
                        )
                )
        )
    }
}

internal fun dashedLineDrawer(color: Color): androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit =
    DashedLineDrawLambda(color)
