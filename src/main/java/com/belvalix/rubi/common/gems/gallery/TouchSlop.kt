/*
 * Accumulates zoom and pan across pointer events and latches true once either movement exceeds the
 * threshold, then stays true for every later event.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.math.abs

private class TouchSlop(private val threshold: Float) {
    private var _isPast = false
    private var zoom = 1f
    private var pan = Offset.Zero
    fun isPast(
        event: PointerEvent,
    ): Boolean {
        if (_isPast) {
            return true
        }
        zoom *= event.calculateZoom()
        pan += event.calculatePan()
        // Zoom movement is the zoom deviation times the finger span, so a zoom of 1.1 with a 100
        // px span counts as 10 px.
        _isPast = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false) > threshold ||
                pan.getDistance() > threshold
        return _isPast
    }
}
