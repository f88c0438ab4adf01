/*
 * Animates the map camera to the source location held in the screen state, falling back to the
 * passed coordinates, and leaves the zoom unchanged.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun animateToLatLng(
    cameraPositionState: CameraPositionState,
    latitude: Double,
    longitude: Double,
    screenState: State<OndcAutoBookingFlowScreenState>,
) {
    cameraPositionState.animate(
        CameraUpdateFactory.newLatLng(
            LatLng(
                screenState.value.sourceText.latitude ?: latitude,
                screenState.value.sourceText.longitude ?: longitude
            )
        )
    )
}
