package com.lorralin.streaks.ui.components.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.sin

class WavyShape2(val period: Dp, val amplitude: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // build a wavy path
        val path = Path()
        // ensure 'period' and 'amplitude' are converted to px float
        val periodPx = density.run { period.toPx() }
        val amplituPx = density.run { amplitude.toPx() }
        path.moveTo(0f, 0f)
        // Draw top edge
        path.lineTo(size.width, 0f)


        // Bottom right corner
        path.lineTo(size.width, size.height)

        // draw wave
        var x = size.width
        // The bottom edge is sampled every 1px, from right to left, and stays between height - 2 ×
        // amplitude and height. With period 20px and amplitude 6px, x = 5 gives height - 12 and x
        // = 15 gives height.
        while (x >= 0f) {
            path.lineTo(x, (size.height - (sin(2 * Math.PI * x / periodPx) + 1) * amplituPx).toFloat())
            x -= 1
        }

        // Bottom left corner
        path.lineTo(0f, size.height)

        // close path back to top left
        path.lineTo(0f, 0f)
        path.close()

        return Outline.Generic(path)
    }
}
