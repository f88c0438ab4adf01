/*
 * Adapts the side effect into a suspending callback that routes each web-socket container to
 * handleWebSocketOutput.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.lorralin.core.entities.livetracking.VehicleLocationContainer

internal class WebSocketOutputCollector(
    private val effect: ListenForVehicleLocationUpdatesSideEffect,
) : suspend (VehicleLocationContainer) -> Unit {

    override suspend fun invoke(it: VehicleLocationContainer) {
        effect.handleWebSocketOutput(it)
    }
}
