/*
 * Renders the drop label used when no route leg exists. The text prefers the destination display
 * name, then the truncated destStr from vehicle tracking, then "".
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.ondcAuto.domain.reducers.getTruncatedString

// Fallback destination label when no polylineResponse leg is available
internal class VehicleDestinationLabel(
    private val state: State<OndcAutoBookingFlowScreenState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null tracking response makes getTruncatedString receive null, and the empty string
        // ends the chain.
        MarkerWithNotchComponent(
            markerText = state.value.destinationText.locationDisplayName
                ?: getTruncatedString(state.value.vehicleTrackingResponse?.destStr)
                ?: "",
            isSource = false,
        )
    }
}
