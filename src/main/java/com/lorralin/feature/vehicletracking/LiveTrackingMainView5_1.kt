package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.State

/**
 * Reads the current value of [visibleState].
 */
internal class LiveTrackingMainView5_1(
    private val visibleState: State<Boolean>
) {
    /**
     * Each call reads the state again rather than using a captured value.
     */
    operator fun invoke(): Boolean = visibleState.value
}
