/*
 * Function object that moves the held marker to each point it is passed.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState

internal class OndcSelectLocationSetMarkerPosition(
    private val markerState: MarkerState,
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        markerState.position = latLng
    }
}
