/*
 * Draws a dashed outline along the full bounds of a canvas whose size comes only from the caller's
 * modifier, with stroke width, color and dash pattern adjustable.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun DashedDivider(
    width: Dp = 1.dp,
    color: Color = RColor.DIVIDER.getColor(),
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier
) {
    Canvas(
        modifier = modifier
    ) {
        // Given no size or offset, the rectangle covers the whole canvas, so the dashes trace its
        // edges; the stroke width is converted from Dp to pixels before drawing.
        drawRoundRect(
            color, style = Stroke(
                width.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    intervals,
                    phase
                )
            )
        )
    }
}
