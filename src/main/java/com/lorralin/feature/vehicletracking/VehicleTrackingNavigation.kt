/*
 * Sets up a navigation host with one live-tracking destination, which renders the tracking screen
 * from the caller's initial state, state flow, event flow and dispatcher.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

@Composable
fun VehicleTrackingNavigation(
    navController: NavHostController,
    initialState: () -> VehicleTrackingScreenState,
    states: Flow<VehicleTrackingScreenState>,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    route: String = "live_tracking_screen"
) {
    // The route parameter is used as the start destination, and its default matches the only
    // destination registered below.
    NavHost(navController, route) {
        composable("live_tracking_screen") {
            VehicleTrackingScreen(
                initialState = initialState,
                states = states,
                dispatch = dispatch,
                eventActions = eventActions
            )
        }
    }
}
