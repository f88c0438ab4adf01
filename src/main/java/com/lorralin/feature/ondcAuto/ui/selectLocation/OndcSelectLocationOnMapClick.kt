/*
 * Handles a map tap with a point and duration by launching, on the held scope, a camera animation
 * to that point unless the vehicle-tracking response carries bounds.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OndcSelectLocationOnMapClick(
    private val scope: CoroutineScope,
    private val rideState: State<OndcAutoBookingFlowScreenState>,
    private val cameraPositionState: CameraPositionState,
) : (LatLng, Int) -> Unit {
    override fun invoke(latLng: LatLng, durationMs: Int) {
        // Reads the state at each tap, so the latest tracking response decides.
        val hasTracking = rideState.value.vehicleTrackingResponse?.bounds != null
        if (!hasTracking) scope.launch { animateToLatLng(cameraPositionState, latLng, durationMs) }
    }
}
