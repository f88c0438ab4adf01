/*
 * Draw callback that outlines the whole drawing area with a rounded rectangle in the given color
 * and stroke.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class PreferredOfferBorderDraw(
    private val color: Color,
    private val stroke: Stroke
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRoundRect(
            color = color,
            style = stroke,
            cornerRadius = CornerRadius(with(scope) { 4.dp.toPx() })
        )
    }
}
