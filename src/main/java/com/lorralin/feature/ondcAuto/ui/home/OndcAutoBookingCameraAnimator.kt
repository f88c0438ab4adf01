/*
 * Smoothly pans the map camera to the user's last known location over 400 ms, keeping the current
 * zoom because only the target changes. Any exception from the location lookup becomes null, and
 * in that case the camera stays where it is.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils

internal class OndcAutoBookingCameraAnimator(
    private val activity: Activity,
    private val cameraPositionState: CameraPositionState,
) {
    suspend operator fun invoke() {
        // Get user's last known location
        val userLocation = kotlin.runCatching {
            LocationUtils.getUserLastLocation(activity)
        }.getOrNull()
        userLocation?.let {
            cameraPositionState.animate(
                update = CameraUpdateFactory.newLatLng(
                    LatLng(it.first, it.second)
                ),
                durationMs = 400
            )
        }

    }

}
