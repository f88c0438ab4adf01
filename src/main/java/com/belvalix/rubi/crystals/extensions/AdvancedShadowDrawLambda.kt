/*
 * Draws a blurred, offset drop shadow under a rounded rectangle that fills the draw area. It
 * paints a fully transparent fill whose framework paint carries a shadow layer, so only the shadow
 * is visible. advancedShadowDrawer exposes the class as a DrawScope extension lambda. Each call
 * rebuilds the colors and paint from the stored color, shadow properties and corner radius.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.ions.common.ShadowProperties

private class AdvancedShadowDrawLambda(
    private val color: Color,
    private val properties: ShadowProperties,
    private val cornerRadius: Dp
) : (
    DrawScope
) -> Unit {
    override fun invoke(
        drawBehind: DrawScope
    ) {
        // The shadow tint is the given color with its alpha replaced by properties.alpha. It is
        // converted to an ARGB int because the framework shadow API takes ints.
        val shadowColor =
            color
                .copy(alpha = properties.alpha)
                .toArgb()
        // The fill is fully transparent, so the rectangle itself leaves no mark and only its
        // shadow layer shows.
        val transparentColor =
            Color.Black
                .copy(alpha = 0f)
                .toArgb()
        val canvasPaint = drawBehind
            .drawContext
            .canvas

        // Compose Paint has no shadow API, so the shadow layer is set on the underlying
        // android.graphics.Paint. Blur radius and offsets are Dp values, turned into pixels with
        // the scope's density.
        val shadowPaint = Paint().apply {
            asFrameworkPaint().apply {
                this.color = transparentColor
                setShadowLayer(
                    with(drawBehind) {
                        properties.blurRadius.toPx()
                    },
                    with(drawBehind) {
                        properties.offsetX.toPx()
                    },
                    with(drawBehind) {
                        properties.offsetY.toPx()
                    },
                    shadowColor
                )
            }
        }

        // The rectangle spans from the origin to the full scope size, with the same pixel radius
        // on both axes.
        canvasPaint.drawRoundRect(
            left = 0F,
            top = 0F,
            right = drawBehind.size.width,
            bottom = drawBehind.size.height,
            radiusX = with(drawBehind) {
                cornerRadius.toPx()
            },
            radiusY = with(drawBehind) {
                cornerRadius.toPx()
            },
            paint = shadowPaint
        )
    }
}

internal fun advancedShadowDrawer(color: Color, properties: ShadowProperties, cornerRadius: Dp): DrawScope.() -> Unit =
    AdvancedShadowDrawLambda(color, properties, cornerRadius)
