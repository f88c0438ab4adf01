/*
 * Builds an upward-pointing triangle that fills the shape's bounds, for use wherever Compose takes
 * a Shape, such as clipping or backgrounds.
 */
package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            // For a 20×10 size the points are (10,0), (20,10) and (0,10); layoutDirection and
            // density are ignored, so the triangle is not mirrored in right-to-left layouts.
            moveTo(size.width / 2f, 0f)   // top center
            lineTo(size.width, size.height) // bottom right
            lineTo(0f, size.height)       // bottom left
        }
        return Outline.Generic(path)
    }
}
