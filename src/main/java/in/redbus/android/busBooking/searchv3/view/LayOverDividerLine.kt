/*
 * Draws a vertical line at the left edge of the draw area, from top to full height, in the given
 * color and path effect.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

private class LayOverDividerLine(val color: Color, val pathEffect: PathEffect) : Function1<DrawScope, Unit> {
    /**
     * Stroke width is in pixels rather than dp, so the drawn thickness does not scale with screen
     * density.
     */
    private val strokeWidth = 4f
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawLine(color = color,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = 0f, y = drawScope.size.height),
            strokeWidth = strokeWidth,
            pathEffect = pathEffect)
    }
}
