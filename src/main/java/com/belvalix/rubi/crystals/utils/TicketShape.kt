/*
 * Builds a ticket outline: a rectangle with four rounded corners and a half-circle notch cut into
 * the middle of the left and right edges. createOutline traces one closed path clockwise from the
 * top-left corner. It goes down the right side through its notch, back along the bottom and up the
 * left side through the other notch. Each arc joins the previous point with a straight line, so
 * the order of the arcs sets the edges.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Both radii are read by their numeric Dp value and used directly as path coordinates;
 * scallopRadius defaults to 30.
 */
class TicketShape(
    private val cornerRadius: Dp,
    private val scallopRadius: Dp = 30.dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val p = Path()
        p.reset()
        // On the empty path this arc starts at (0, cornerRadius) and sweeps the top-left corner to
        // (cornerRadius, 0).
        p.arcTo(
            Rect(
                left = 0f,
                top = 0f,
                right = 0f + cornerRadius.value * 2f,
                bottom = 0f + cornerRadius.value * 2f
            ), 180f, 90f, false
        )
        p.lineTo(0f + cornerRadius.value, 0f)
        p.lineTo(size.width - cornerRadius.value, 0f)
        p.arcTo(
            Rect(
                left = size.width - cornerRadius.value * 2f,
                top = 0f,
                right = size.width,
                bottom = 0f + cornerRadius.value * 2f
            ), -90f, 90f, false
        )
        // The circle is centred on the right edge and swept -180° from its top through its
        // leftmost point, so it bites inward. With height 200, cornerRadius 16 and scallopRadius
        // 30 it spans y 70 to 130. It must stay between the corner arcs, or the outline crosses
        // itself.
        p.arcTo(
            Rect(
                left = size.width - scallopRadius.value,
                top = (size.height / 2f) - scallopRadius.value,
                right = size.width + scallopRadius.value,
                bottom = (size.height / 2f) + scallopRadius.value
            ), 270f, -180f, false
        )
        // This arc starts at the rect's rightmost point (width, height - cornerRadius), so arcTo
        // adds the straight edge down from the notch's bottom.
        p.arcTo(
            Rect(
                left = size.width - cornerRadius.value * 2f,
                top = size.height - cornerRadius.value * 2f,
                right = size.width,
                bottom = size.height
            ), 0f, 90f, false
        )
        p.lineTo(size.width - cornerRadius.value, size.height)
        p.lineTo(0f + cornerRadius.value, size.height)
        p.arcTo(
            Rect(
                left = 0f,
                top = size.height - cornerRadius.value * 2f,
                right = 0f + cornerRadius.value * 2f,
                bottom = size.height
            ), 90f, 90f, false
        )
        // Starts at the circle's bottom point and sweeps counter-clockwise inward to its top; with
        // height 120 and scallopRadius 30 it runs from y 90 up to y 30, reaching x 30.
        p.arcTo(
            Rect(
                left = 0f - scallopRadius.value,
                top = (size.height / 2f) - scallopRadius.value,
                right = 0f + scallopRadius.value,
                bottom = (size.height / 2f) + scallopRadius.value
            ), 90f, -180f, false
        )
        // close adds the last straight edge, from the notch's top back up to (0, cornerRadius).
        p.close()
        return Outline.Generic(p)
    }
}
