/*
 * Provides the glow that the collapsed card content draws behind its children.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Radial glow circle drawn slightly right of and above the centre
internal fun DrawScope.circleShape() {
    // Offsets are in pixels and the gradient radius equals the circle radius, so the glow fades
    // out exactly at its edge. For a 300x200 area: centre (174, -24), radius about 76.9.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color(0xFFFFFDE7), Color(0x00FFFFFF)),
            center = Offset(x = 24 + (this.size.width / 2), y = -124 + (this.size.height / 2)),
            radius = this.size.minDimension / 2.6f
        ),
        radius = this.size.minDimension / 2.6f,
        center = Offset(x = 24 + (this.size.width / 2), y = -124 + (this.size.height / 2))
    )
}
