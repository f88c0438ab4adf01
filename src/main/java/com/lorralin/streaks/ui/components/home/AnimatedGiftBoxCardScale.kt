/*
 * Graphics-layer block that scales content by a numeric state, using the same factor on both axes
 * around the layer's default center origin.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class AnimatedGiftBoxCardScale(
    private val scale: State<Number>,
) : Function1<GraphicsLayerScope, Unit> {
        override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
            graphicsLayerScope.scaleX = scale.value.toFloat()
            graphicsLayerScope.scaleY = scale.value.toFloat()
        }
}
