/*
 * Maps each web-socket event to screen actions. Open, closing and closed events update the
 * connection status, and errors become an error action. A not-opened event shows a retryable
 * unavailable message. Messages run the response through state, map, data and analytics updates.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.lorralin.core.entities.livetracking.VehicleLocationContainer
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingMapActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

internal suspend fun ListenForVehicleLocationUpdatesSideEffect.handleWebSocketOutput(
    container: VehicleLocationContainer,
) {
    when (container) {
        is VehicleLocationContainer.OnOpen -> {
            dispatch(VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                VehicleTrackingScreenState.SocketConnectionStatus.OPEN)
            )
        }
        is VehicleLocationContainer.OnClosed -> {
            dispatch(VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                VehicleTrackingScreenState.SocketConnectionStatus.CLOSED)
            )
        }
        is VehicleLocationContainer.OnClosing -> {
            dispatch(VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction(
                VehicleTrackingScreenState.SocketConnectionStatus.CLOSING)
            )
        }
        is VehicleLocationContainer.OnError -> {
            // The raw error is wrapped in an Exception so the action gets an Exception whatever
            // type the container holds.
            dispatch(VehicleTrackingScreenAction.ErrorGettingVehicleLocationUpdatesAction(
                Exception(container.error))
            )
        }
        is VehicleLocationContainer.OnNotOpened -> {
            // Keeps the current status code and swaps in the temporarily-unavailable text, with
            // refresh as the action label.
            dispatch(VehicleTrackingMapActions.UpdateCurrentStatusOfItemOnState(state().status.statusCode,
                R.string.tracking_temporarily_unavailabel, null, null, actionText = R.string.refresh)
            )
        }
        is VehicleLocationContainer.OnMessage ->
            try {
                // These run in order for each message; if one throws, the later steps are skipped
                // for that message only.
                updateNewResponseAtState(container.response)
                updateMapRelatedChanges(container.response)
                getNewVehicleTrackingData(container.response)
                triggerAnalyticalEvents(container.response)
            } catch (throwable: Throwable) {
                // Printed and swallowed, so a bad message does not escape to the collector feeding
                // these events.
                throwable.printStackTrace()
            }
        else -> {}
    }
}
