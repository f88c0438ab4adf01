/*
 * Handles only resume events. On each resume it checks the "ondcForceReload" flag in ondcConfig's
 * shared preferences. When the flag is set, it dispatches CallOndcAutoPerz through onAction and
 * then clears the flag. It then rewrites the map properties state from the activity's current
 * permission. The observer keeps no state of its own and receives nothing until it is added to a
 * lifecycle.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.maps.android.compose.MapProperties
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.ondcConfig

/* ═══════════════════════════════════════════════════════════════════
   LIFECYCLE OBSERVER — acts on ON_RESUME only.
   ═══════════════════════════════════════════════════════════════════ */

class HomeLifecycleObserver(
    val onAction: (OndcAutoHomeActions) -> Unit,
    val mapPropertiesState: MutableState<MapProperties>,
    val activity: Activity,
) : LifecycleEventObserver {

    /* On resume: reloads if a forced reload was requested, and refreshes the map's location permission flag. */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // When sharedPreferences is null, the safe call yields null and the comparison
                // with true gives false, so a missing store never triggers a reload.
                val isForceReloadRequired = ondcConfig.sharedPreferences
                    ?.getBoolean("ondcForceReload", false) == true
                if (isForceReloadRequired) {
                    onAction(OndcAutoHomeActions.CallOndcAutoPerz)
                    // The flag is reset after the dispatch, so a stored true leads to exactly one
                    // reload, on the first resume that reads it.
                    ondcConfig.sharedPreferences
                        ?.edit()
                        ?.putBoolean("ondcForceReload", false)
                        ?.apply()
                }

                // Re-evaluate fine-location permission so the map's my-location layer
                // reflects the current state.
                mapPropertiesState.value = mapPropertiesState.value.copy(
                    isMyLocationEnabled = LocationUtils.isFineLocationPermissionGranted(activity)
                )
            }
            else -> {}
        }
    }
}
