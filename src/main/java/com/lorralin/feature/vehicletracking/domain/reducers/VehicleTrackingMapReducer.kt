/*
 * Updates the map and status parts of the tracking screen state from three actions. The first sets
 * the route polyline and the vehicle position, and the second sets the location-permission flag.
 * The third replaces the whole status object. Route and position updates keep the previous values
 * when the action brings none, and every other action returns the state unchanged.
 */
package com.lorralin.feature.vehicletracking.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.reducerForAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingMapActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

val vehicleTrackingMapReducer = reducerForAction<Action, VehicleTrackingScreenState> { action, state ->
    var vehicleTrackingScreenState = state
    when(action){
        is VehicleTrackingMapActions.UpdatePolyLineDataOnMap ->{
            // A null or empty list keeps the previous polyline, so an empty update cannot clear
            // the drawn route.
            val polyline = if(action.polylineList.isNullOrEmpty()){
                state.mapState.polylineList
            } else{
                action.polylineList
            }
            // A null position keeps the previous one rather than removing the vehicle marker.
            val vehicleCurrentPosition = if(action.vehicleCurrentPosition == null){
                state.mapState.vehicleCurrentPosition
            } else {
                action.vehicleCurrentPosition
            }
            // position before this update
            val latLng = Pair(state.mapState.vehicleCurrentPosition?.latitude, state.mapState.vehicleCurrentPosition?.longitude)

            // The last-known position always takes the position held before this update, even if
            // the new position is unchanged. For example, a move from (12.9, 77.6) to (13.0, 77.7)
            // stores (12.9, 77.6). With no earlier position it stores (null, null).
            vehicleTrackingScreenState = state.copy(
                mapState = state.mapState.copy(
                    polylineList = polyline,
                    vehicleCurrentPosition = vehicleCurrentPosition,
                    vehicleLastKnownPosition = latLng
                )
            )
        }
        is VehicleTrackingScreenAction.UpdateUserPermissionEnabling ->{
            vehicleTrackingScreenState = state.copy(mapState = state.mapState.copy(isUserLocationPermissionEnabled = action.isEnabled))
        }
        is VehicleTrackingMapActions.UpdateCurrentStatusOfItemOnState->{
            // A new status object is built from the action alone, so no earlier status field
            // survives. statusMessageId comes from action.statusMessage, and statusMessage comes
            // from action.statusString.
            vehicleTrackingScreenState= state.copy(
                status = VehicleTrackingScreenState.CurrentStatusWithMessage(
                    statusCode = action.status,
                    statusMessageId = action.statusMessage,
                    icon = action.icon,
                    statusMessage = action.statusString,
                    actionText = action.actionText,
                    color = action.color
                )
            )
        }
    }
    // Unchanged input when the action matched no branch.
    vehicleTrackingScreenState
}
