/*
 * Wraps the out-of-picture-in-picture view in a composable callable. It captures the route,
 * position, status text and last-update time to hand on.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState

fun interface PictureInPictureOutModeBlock {
    @Composable
    operator fun invoke()
}

@Composable
internal fun pictureInPictureOutModeBlock(
    polylinePoints: List<LatLng>,
    currentPosition: VehicleTrackingMapState.VehicleCurrentPosition,
    routeInfo: Pair<LatLng?, LatLng?>,
    statusText: String,
    lastUpdatedTime: Long
): PictureInPictureOutModeBlock = PictureInPictureOutModeBlock {
    // The arguments are reordered here: the polyline points, which come first in the parameter
    // list, are passed third.
    PictureInPictureOutMode(
        currentPosition,
        routeInfo,
        polylinePoints,
        statusText,
        lastUpdatedTime
    )
}
