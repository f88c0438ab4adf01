/*
 * Creates a new map camera state centred on the vehicle's current position at zoom 10. It falls
 * back to fixed coordinates when no position is given.
 */
package com.lorralin.feature.vehicletracking

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState

internal class VehicleCameraPositionState(
    private val position: VehicleTrackingMapState.VehicleCurrentPosition?
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState =
        CameraPositionState().apply {
            // Default camera target when the vehicle position is unknown
            val latitude = this@VehicleCameraPositionState.position?.latitude ?: 20.5937
            val longitude = this@VehicleCameraPositionState.position?.longitude ?: 78.9629
            // The bare position here is the camera state's own property. The constructor field is
            // read only through the qualified this@ form, because the two names shadow each other.
            this.position = CameraPosition.fromLatLngZoom(
                LatLng(latitude, longitude),
                10.0f
            )
        }
}
