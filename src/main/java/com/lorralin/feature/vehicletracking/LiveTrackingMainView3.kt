package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.MutableState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

/**
 * Updates [vanPickupState] with whether the passenger's boarding point requires a van
 * pickup; false when the updated response does not say.
 */
internal class LiveTrackingMainView3(
    private val vanPickupState: MutableState<Boolean>,
    private val screenState: VehicleTrackingScreenState
) {
    operator fun invoke() {
        // A null updatedResponse, user or boarding falls back to false, which is the same as "no
        // van pickup."
        vanPickupState.value = screenState.updatedResponse
            ?.user?.boarding?.isVanPickupRequired ?: false
    }
}
