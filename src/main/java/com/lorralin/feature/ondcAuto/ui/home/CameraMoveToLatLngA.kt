package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/** Moves the camera to the given coordinates at zoom 16 and sets flagState to false. */
class CameraMoveToLatLngA(
    private val cameraPositionState: CameraPositionState,
    private val flagState: MutableState<Boolean>,
) : (Double, Double) -> Unit {
    /**
     * Zoom is fixed at 16, and assigning the position moves the camera without animation;
     * flagState resets on every call.
     */
    override fun invoke(lat: Double, lng: Double) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            LatLng(lat, lng), 16f
        )
        flagState.value = false
    }
}
