package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.MutableState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

/**
 * Updates [illustrationImageState] with the illustration image of the first tracking
 * message, or null when there is none.
 */
internal class LiveTrackingMainView4(
    private val illustrationImageState: MutableState<String?>,
    private val screenState: VehicleTrackingScreenState
) {
    operator fun invoke() {
        // Only the first message counts. An absent or empty list, or a first message with no
        // image, sets the value to null.
        illustrationImageState.value =
            screenState.detailState.trackingMessages?.messageList?.firstOrNull()?.illustrationImage
    }
}
