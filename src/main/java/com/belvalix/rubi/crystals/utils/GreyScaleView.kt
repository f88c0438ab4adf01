/*
 * Draws the wrapped content in greyscale: a color matrix with saturation zero becomes the paint's
 * color filter, and the content is drawn into a layer saved with that paint over the full draw
 * size.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GreyScaleView: DrawModifier {
    override fun ContentDrawScope.draw() {
        val matrix = ColorMatrix()
        matrix.setToSaturation(0f)
        val filter = ColorFilter.colorMatrix(matrix)
        val paint = Paint()
        paint.colorFilter = filter
        drawContext.canvas.apply {
            saveLayer(
                bounds = Rect(
                    offset = Offset.Zero,
                    size = size
                ),
                paint = paint
            )
            drawContent()
            // Restoring composites the layer through the filtered paint, so it must come after
            // drawContent.
            restore()
        }
    }
}
