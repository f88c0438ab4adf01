package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Fits the camera (with 250px padding) to the bounds of the first route of
 * the polyline response; does nothing when any part of it is missing.
 */
internal suspend fun fitRouteBounds(
    rideState: State<OndcAutoBookingFlowScreenState>,
    cameraPositionState: CameraPositionState,
) {
    // A null anywhere in this chain, or an empty route list, returns without moving the camera.
    // Only the first route counts.
    val route = rideState.value.polylineResponse
        ?.routes
        ?.firstOrNull()
        ?.bounds
        ?: return
    // The constructor takes southwest first, then northeast.
    val bounds = com.google.android.gms.maps.model.LatLngBounds(
        LatLng(route.southwest.lat, route.southwest.lng),
        LatLng(route.northeast.lat, route.northeast.lng),
    )
    // 250 is the pixel padding around the bounds.
    cameraPositionState.animate(
        com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 250),
    )
}
