package com.belvalix.rubi.crystals.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.ceil

class WavyShape(
    private val period: Dp,
    private val amplitude: Dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {

        val path = Path()
        val wavyPath = Path()
        // Half the period, so each Bezier draws one crest or one trough. Period must be above
        // zero: with 0 the segment count overflows and the bottom loop never ends.
        val waveOffset = with(density) { period.toPx() } / 2
        val waveAmplitude = with(density) { amplitude.toPx() }

        // Move the starting to slightly to negative x axis so that path is cut from left bottom horizontally
        // and clipped from the top
        wavyPath.moveTo(-waveOffset / 2, waveAmplitude)


        // As the path starts from negative axis num of waves required is more by 1 than actual calculation
        val numberOfWaves = ceil((size.width / waveOffset) + 1).toInt()
        var shouldWaveGoUp = true

        // A quadratic Bezier reaches only half its control offset, so crests sit at y amplitude/2
        // and troughs at 3·amplitude/2. For example, width 100px with waveOffset 10px gives 11
        // segments from x -5 to 105.
        repeat(numberOfWaves) {
            // Multiply by the wave direction to make the waves appear alternately from top to bottom
            wavyPath.relativeQuadraticBezierTo(
                dx1 = waveOffset / 2,
                dy1 = -waveAmplitude * if (shouldWaveGoUp) 1f else -1f,
                dx2 = waveOffset,
                dy2 = 0f,
            )

            // Flip the direction of the wave for next wave
            shouldWaveGoUp = !shouldWaveGoUp
        }

        // To fill whole Rectangular bounds at the bottom. If we do not add then bottom would be
        // of Non-clipped wavy shape
        wavyPath.lineTo(size.width, size.height - waveAmplitude)

        // as the path is started from -(radius ) to draw till first x-axis,
        // the path should be moved from second wave or first x-axis to avoid oblique lines in the bottom right
        wavyPath.moveTo(size.width, size.height - waveAmplitude)

        // The bottom edge runs right to left on baseline height - amplitude and starts with a
        // downward bulge. With width 100 and waveOffset 10 it ends at x -10 after 11 segments.
        var currentPos = size.width
        shouldWaveGoUp = false

        // The loop walks back from size.width past -(waveOffset) so that the bottom waves cover
        // the same range as the top waves
        while (currentPos > -waveOffset) {
            val xQuadControlPoint = currentPos - (waveOffset / 2)
            currentPos -= waveOffset
            wavyPath.quadraticBezierTo(
                x1 = xQuadControlPoint,
                // The control points at bottom should be opposite to
                // help in building whole Non-clipped wavy-rect
                y1 = if (shouldWaveGoUp) (size.height - waveAmplitude) - waveAmplitude else (size.height - waveAmplitude) + waveAmplitude,

                x2 = currentPos,
                y2 = size.height - waveAmplitude
            )
            shouldWaveGoUp = !shouldWaveGoUp
        }


        // To fill left bottom part which is Non-clipped
        wavyPath.lineTo(0f, size.height)

        // To close the path
        wavyPath.lineTo(0f, 0f)
        wavyPath.close()

        val rectClippedPath = Path().apply {
            addRect(Rect(Offset.Zero, size))
        }
        // Intersecting with the bounds cuts off everything the waves drew outside 0 to width,
        // including the part before x 0.
        path.op(wavyPath, rectClippedPath, PathOperation.Intersect)
        return Outline.Generic(path)
    }
}
