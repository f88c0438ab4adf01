/*
 * Keeps the map's my-location layer in step with the fine location permission, which can change
 * while the screen is paused; rechecking on every resume picks up a grant or a revocation.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.maps.android.compose.MapProperties
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils

/**
 * Observes lifecycle events to refresh the map's my-location flag from the current
 * fine location permission whenever the lifecycle resumes.
 */
internal class PermissionRefreshObserver(
    private val mapProperties: MutableState<MapProperties>,
    private val context: Context,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // copy keeps every other map property and replaces only the flag; assigning a new
                // MapProperties to the MutableState is what triggers recomposition of the map.
                mapProperties.value =
                    mapProperties.value.copy(
                        isMyLocationEnabled =
                            LocationUtils.isFineLocationPermissionGranted(context),
                    )
            }

            else -> {}
        }
    }
}
