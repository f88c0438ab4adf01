/*
 * Draw callback that draws a dashed vertical line down the left edge of the drawing area, from top
 * to bottom.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class PreferredOfferDashedLine(
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, scope.size.height),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f, 4f, 4f), 0f)
        )
    }
}
