/*
 * Runs once the camera stops: times a geocoder lookup of the centre, reports analytics, then
 * writes the results into the caller's three states, which stay untouched on early return.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import android.location.Geocoder
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction

/**
 * Normalises a camera-centre `LatLng` into a human-readable address triple
 * (address line, locality, admin area). Sends analytics for geocoder
 * failures / response latency. No-op when the camera is still moving.
 */
internal suspend fun reverseGeocodeCameraCenter(
    cameraPositionState: com.google.maps.android.compose.CameraPositionState,
    context: android.content.Context,
    onAction: (Action) -> Unit,
    addressLineState: androidx.compose.runtime.MutableState<String?>,
    localityState: androidx.compose.runtime.MutableState<String>,
    adminAreaState: androidx.compose.runtime.MutableState<String>,
) {
    if (cameraPositionState.isMoving) return

    val centre = cameraPositionState.position.target
    // Taken before the lookup so the reported latency covers the geocoder call.
    val start = System.currentTimeMillis()
    val address = LocationUtils.getFromLocation(Geocoder(context), centre.latitude, centre.longitude)
    val line = address.getAddressLine(0)
    if (line.isNullOrBlank()) {
        // A blank or missing first line is reported, but the timing action is still sent and the
        // states are still written.
        onAction(OndcAutoCommonAction.GeocoderErrorAnalyticAction)
    }
    onAction(
        OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
            start,
            System.currentTimeMillis(),
            address.adminArea + "_" + address.locality,
        ),
    )
    // Null parts become empty strings; a blank line is stored as is.
    addressLineState.value = address.getAddressLine(0) ?: ""
    localityState.value = address.locality ?: ""
    adminAreaState.value = address.adminArea ?: ""
}
