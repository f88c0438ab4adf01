/*
 * Handles a closed web socket by the kind of exception it reports. Only two kinds are acted on,
 * and any other exception dispatches nothing.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.lorralin.core.uiaction.CloseScreenAction
import com.lorralin.core.uiaction.ShowToastAction
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import java.util.concurrent.CancellationException

internal class WebSocketCloseHandler(
    private val effect: ListenForVehicleLocationUpdatesSideEffect,
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        // A cancellation, such as the socket job being cancelled, only marks the socket CLOSED.
        if (it is CancellationException) {
            effect.dispatch(
                VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                    VehicleTrackingScreenState.SocketConnectionStatus.CLOSED),
            )
        } else if (it is NullPointerException) {
            // A NullPointerException marks the socket CLOSED, shows the ticket error toast and
            // closes the screen; the toast is dispatched before CloseScreenAction.
            effect.dispatch(
                VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                    VehicleTrackingScreenState.SocketConnectionStatus.CLOSED),
            )
            effect.dispatch(ShowToastAction(effect.resourceRepository.getString(
                R.string.error_tracking_vehicle_ticket)))
            effect.dispatch(CloseScreenAction)
        }
    }
}
