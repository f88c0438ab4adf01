/*
 * Builds a shape's path: a rectangle whose bottom edge is replaced by a downward curve between
 * points 100 px above each bottom corner.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal object RoundedBottomShape : Function3<Path, Size, LayoutDirection, Unit>{
    override fun invoke(p1: Path, p2: Size, p3: LayoutDirection) {
        p1.apply {
            moveTo(0f, 0f)
            lineTo(p2.width, 0f)
            lineTo(p2.width, p2.height - 100f)
            // Endpoints at height-100 and a control point at height+100 put the curve's midpoint
            // at 0.25·(h-100)+0.5·(h+100)+0.25·(h-100) = h, so it just touches the bottom.
            quadraticBezierTo(p2.width / 2, p2.height + 100f, 0f, p2.height - 100f)
            close()
        }
    }
}
