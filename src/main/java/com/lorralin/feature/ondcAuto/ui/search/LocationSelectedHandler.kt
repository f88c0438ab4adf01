/*
 * Receives a location chosen through the current-location flow. It forwards the location only when
 * the screen state's destinationText has a non-blank address and the search text is non-blank. In
 * that case it passes destinationText as the pickup location and false as isPickupSearch.
 * Otherwise the location is dropped silently.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails

internal class LocationSelectedHandler(
    val searchText: MutableState<String>,
    val onLocationSelected: (
        selectedLocation: OndcLocationDetails,
        pickupLocation: OndcLocationDetails?,
        isPickupSearch: Boolean,
    ) -> Unit,
    val screenState: State<OndcAutoLocationSearchScreenState>,
) : (OndcLocationDetails) -> Unit {
    override fun invoke(locationDetail: OndcLocationDetails) {
        val pickupAddress = screenState.value.destinationText.address
        // A null, empty or whitespace address, or a blank search field, skips the callback
        // entirely.
        if (!pickupAddress.isNullOrBlank() && searchText.value.isNotBlank()) {
            onLocationSelected(locationDetail, screenState.value.destinationText, false)
        }
    }
}
