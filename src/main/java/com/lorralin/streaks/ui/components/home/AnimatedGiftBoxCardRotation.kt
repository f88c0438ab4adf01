/*
 * Graphics-layer block that tips content around the horizontal axis by the rotation state's
 * current value, pivoting at the center of its top edge.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

private class AnimatedGiftBoxCardRotation(
    private val rotation: State<Number>,
) : Function1<GraphicsLayerScope, Unit> {
        override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
            graphicsLayerScope.rotationX = rotation.value.toFloat()
            graphicsLayerScope.transformOrigin = TransformOrigin(0.5f, 0.0f)
        }
}
