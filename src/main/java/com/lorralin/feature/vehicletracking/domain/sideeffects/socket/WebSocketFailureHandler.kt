/*
 * Handles a web-socket failure. It prints the throwable, marks the connection FAILED and
 * dispatches an error action wrapping the throwable in an Exception.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

internal class WebSocketFailureHandler(
    private val effect: ListenForVehicleLocationUpdatesSideEffect,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
        effect.dispatch(
            VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                VehicleTrackingScreenState.SocketConnectionStatus.FAILED),
        )
        effect.dispatch(VehicleTrackingScreenAction.ErrorGettingVehicleLocationUpdatesAction(
            Exception(it)))
    }
}
