/*
 * Supplies a Compose path-building callback that fills the given Path with a hexagon spanning the
 * full width and height; layout direction is not used.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object AnimatedImageComponent2HexagonShape : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        drawHexagonPath(size.width, size.height, path)
    }
}
