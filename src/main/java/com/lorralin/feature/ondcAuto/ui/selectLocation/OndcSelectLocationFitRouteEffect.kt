package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.State
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fits the camera to the route only while the vehicle-tracking response
 * carries no bounds of its own.
 */
internal fun CoroutineScope.fitRouteOnVehicleTracking(
    rideState: State<OndcAutoBookingFlowScreenState>,
    cameraPositionState: CameraPositionState,
) {
    // When tracking supplies bounds, no route fit is launched.
    if (rideState.value.vehicleTrackingResponse?.bounds == null) {
        // Launched, so this function returns before the animation finishes.
        launch { fitRouteBounds(rideState, cameraPositionState) }
    }
}
