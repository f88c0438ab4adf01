package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

// Writes each reported Dp value into the given state
internal class ZoomLevelSetter(
    private val state: MutableState<Dp>,
) : (Dp) -> Unit {
    override fun invoke(value: Dp) {
        // Each reported Dp is forwarded unchanged to setZoomLevel for the given state.
        state.value = value
    }
}
