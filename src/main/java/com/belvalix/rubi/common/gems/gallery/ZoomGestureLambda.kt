/*
 * Builds the onGesture callback that folds each transform update into shared state: zoom is
 * multiplied by each change, and the pan, scaled by the new zoom and rotated by the current angle,
 * is added to the offsets.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

internal fun zoomGestureLambda(
    zoom: MutableState<Float>,
    angle: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
): (Offset, Offset, Float, Float) -> Unit {
    return { _, pan, zoomChange, rotationChange ->
        zoom.value = zoom.value * zoomChange
        val offsetPX = pan.x * zoom.value
        val offsetPY = pan.y * zoom.value
        // Rotate the scaled pan by the current angle before applying it to the offset
        val rad = angle.value * PI / 180.0
        offsetX.value =
            offsetX.value + (offsetPX * cos(rad) - offsetPY * sin(rad)).toFloat()
        offsetY.value =
            offsetY.value + (offsetPX * sin(rad) + offsetPY * cos(rad)).toFloat()
    }
}
