/*
 * Launches a coroutine that looks up the user's last known location and animates the camera there
 * at zoom 16; a failed or null lookup does nothing.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CenterOnUserLocation(
    private val scope: CoroutineScope,
    private val context: Context,
    private val cameraPositionState: CameraPositionState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // runCatching turns any exception from the lookup into null, so failures end silently.
            val location = runCatching { LocationUtils.getUserLastLocation(context) }.getOrNull()
            location?.let {
                // The pair's first value is used as latitude and its second as longitude.
                val latLng = LatLng(it.first, it.second)
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(latLng, 16f)
                )
            }
        }
    }
}
