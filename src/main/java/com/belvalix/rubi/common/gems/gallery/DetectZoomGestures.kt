/*
 * Runs Compose's transform-gesture detector inside this pointer input scope and sends each pan,
 * zoom and rotation update to the callback from zoomGestureLambda, which writes the results into
 * the shared states.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectZoomGestures(
    zoom: MutableState<Float>,
    angle: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
) {
    detectTransformGestures(
        onGesture = zoomGestureLambda(
            zoom = zoom,
            angle = angle,
            offsetX = offsetX,
            offsetY = offsetY
        )
    )
}
