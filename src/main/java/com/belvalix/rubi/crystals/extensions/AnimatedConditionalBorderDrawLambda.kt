/*
 * Reads an angle from the State, rotates the canvas about the center by that angle and fills a
 * circle with the brush. It then undoes the rotation and draws the composable's own content on
 * top. Because the State is read inside the draw call, drawing repeats whenever the value changes.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class AnimatedConditionalBorderDrawLambda(
    private val state: State<Float>,
    private val brush: Brush
) : (
    ContentDrawScope
) -> Unit {
    override fun invoke(
        drawWithContent: ContentDrawScope
    ) {
        val angle =
            state.value
        val centerPosition =
            Offset(
                x = drawWithContent.center.x,
                y = drawWithContent.center.y
            )
        val size = drawWithContent.drawContext.size

        // The save here pairs with the restore below. Without it, the rotation would stay on the
        // canvas and the content would also be drawn rotated.
        drawWithContent.drawContext.also {
            it.canvas.save()
            it.transform.rotate(
                degrees = angle,
                pivot = centerPosition
            )
        }

        // Using the full width as the radius makes the circle reach past the bounds at any angle.
        // BlendMode.Src replaces the pixels beneath rather than blending with them.
        drawWithContent.drawCircle(
            brush = brush,
            radius = drawWithContent.size.width,
            blendMode = BlendMode.Src
        )

        // Restoring pops the rotation, and the size captured before the transform is written back.
        drawWithContent.drawContext.also {
            it.canvas.restore()
            it.size = size
        }

        // Content is drawn last, so it sits above the rotated circle.
        drawWithContent.drawContent()
    }
}

internal fun animatedBorderDrawer(state: State<Float>, brush: Brush): ContentDrawScope.() -> Unit =
    AnimatedConditionalBorderDrawLambda(state, brush)
