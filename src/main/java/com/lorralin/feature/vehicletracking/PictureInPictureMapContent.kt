/*
 * Builds map-scoped content for picture-in-picture mode that draws the route polyline and the
 * vehicle marker and pans the camera to follow the vehicle. Each camera move is launched in the
 * caller's coroutine scope because animate is a suspending call.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapComposable
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun interface PictureInPictureMapContent {
    @Composable
    @GoogleMapComposable
    operator fun invoke()
}


@Composable
internal fun pictureInPictureMapContent(
    cameraPositionState: CameraPositionState,
    coroutineScope: CoroutineScope,
    routeInfo: Pair<LatLng?, LatLng?>,
    currentPosition: VehicleTrackingMapState.VehicleCurrentPosition,
    polylinePoints: List<LatLng>
): PictureInPictureMapContent = PictureInPictureMapContent {

    AddPolyLineToGoogleMap(polylinePoints)

    // Each position update moves the camera to the new point over the duration the callback
    // supplies; the start position is ignored here.
    AddCurrentVehiclePosition(currentPosition, routeInfo) { newPosition, duration, startPosition ->
        coroutineScope.launch {
            cameraPositionState.animate(
                update = CameraUpdateFactory.newLatLng(
                    newPosition
                ),
                durationMs = duration
            )
        }
    }
}
