package com.alrovex.flywheel

import kotlinx.coroutines.CoroutineScope

/**
 * The reserve processes actions in [scope]; side effects launch their work in it too, and
 * terminating the reserve cancels it.
 */
class StateReserveConfig(reserveScope: CoroutineScope, val debugMode: Boolean) {
    val scope: CoroutineScope = reserveScope
}
