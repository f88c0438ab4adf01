package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Animates the map camera to the given location over [durationMs].
 */
internal suspend fun animateToLatLng(
    cameraPositionState: CameraPositionState,
    latLng: LatLng,
    durationMs: Int,
) {
    // Keeps the current zoom and only recentres. Suspends until the animation finishes or is
    // interrupted.
    cameraPositionState.animate(
        com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng),
        durationMs,
    )
}
