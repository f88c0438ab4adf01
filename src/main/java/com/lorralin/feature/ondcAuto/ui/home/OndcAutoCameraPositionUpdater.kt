/*
 * Jumps the map camera, without animation, to the user's last known location at zoom 16.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils

internal class OndcAutoCameraPositionUpdater(
    private val activity: Activity,
    private val cameraPositionState: CameraPositionState,
) {
    suspend operator fun invoke() {
        // Get user's last known location
        val userLocation = kotlin.runCatching {
            LocationUtils.getUserLastLocation(activity)
        }.getOrNull()
        // Default Bangalore location, swap with user location.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            LatLng(userLocation?.first ?: 12.978320, userLocation?.second ?: 77.570137),
            16f
        )
    }
}
