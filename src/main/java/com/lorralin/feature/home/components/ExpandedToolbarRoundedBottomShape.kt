package com.lorralin.feature.home.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal object ExpandedToolbarRoundedBottomShape : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        path.moveTo(0f, 0f)
        path.lineTo(size.width, 0f)
        path.lineTo(size.width, size.height - 100f)  // down to start of arc
        // Midpoint y = ¼(h−100) + ½(h+100) + ¼(h−100) = h, so the curve's lowest point touches the
        // bottom edge.
        path.quadraticBezierTo(
            size.width / 2, size.height + 100f,  // control point → dips below (convex curve)
            0f, size.height - 100f                // end point → bottom-left
        )
        path.close()
    }
}
