package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.cancelAndJoin

internal suspend fun ListenForVehicleLocationUpdatesSideEffect.handleUpdateActivityStateAction(
    action: UpdateActivityStateAction,
    state: VehicleTrackingScreenState,
) {
    when (action.activityState) {
        UpdateActivityStateAction.ActivityState.ON_RESUME -> {
            val closedOrFailed =
                state.socketConnectionStatus == VehicleTrackingScreenState.SocketConnectionStatus.FAILED ||
                    state.socketConnectionStatus == VehicleTrackingScreenState.SocketConnectionStatus.CLOSED
            // Reconnects on resume only with a loaded ticket and a FAILED or CLOSED socket, or a
            // socket job cancelled on stop; otherwise OPEN or CLOSING are left alone.
            if (state.ticketValue != null && (closedOrFailed || webSocketJob?.isCancelled == true)) {
                // Waits for the old socket job to finish before asking for a fresh one.
                webSocketJob?.cancelAndJoin()
                dispatch(VehicleTrackingScreenAction.RefreshWebSocketResponse)
            }
        }
        // A stopped socket is reopened on the next resume, since its cancelled job is detected
        // there.
        UpdateActivityStateAction.ActivityState.ON_STOP -> webSocketJob?.cancelAndJoin()
        else -> {}
    }
}
