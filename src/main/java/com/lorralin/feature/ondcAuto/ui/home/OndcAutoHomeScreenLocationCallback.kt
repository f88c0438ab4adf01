/*
 * Stores a resolved address, which may be null, then writes the client's coordinates, or fixed
 * defaults, into the shared location. When the fallback is not skipped and GPS and fine location
 * permission are both off, it also flags the fallback and writes the same coordinates to the
 * fallback location.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.location.Address
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState

class OndcAutoHomeScreenLocationCallback(
    private val addressState: MutableState<Address?>,
    private val skipFallback: Boolean,
    private val homeState: State<OndcAutoHomeScreenState>,
    private val fallbackApplied: MutableState<Boolean>,
    private val fallbackLocation: MutableState<Location>,
    private val clientInfo: ClientInfoData,
    private val location: MutableState<Location>
) : (Address?) -> Unit {
    override fun invoke(perzAddress: Address?) {
        addressState.value = perzAddress
        // Without GPS and location permission, use the client's coordinates or a default point
        if (!skipFallback && !homeState.value.isGpsEnabled && !homeState.value.isFineLocationPermissionGranted) {
            fallbackApplied.value = true
            // Latitude and longitude default separately, so a client with only latitude keeps it
            // alongside the default longitude.
            fallbackLocation.value.latitude = clientInfo.latitude ?: 12.97832
            fallbackLocation.value.longitude = clientInfo.longitude ?: 77.570137
        }
        // The held Location is mutated in place, so this write does not assign a new state value.
        location.value.latitude = clientInfo.latitude ?: 12.97832
        location.value.longitude = clientInfo.longitude ?: 77.570137
    }
}
