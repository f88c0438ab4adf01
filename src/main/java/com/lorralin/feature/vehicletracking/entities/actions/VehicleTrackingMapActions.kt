/*
 * Defines the two action payloads for the tracking map: a status update that carries display
 * fields, and new route and vehicle-position data.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState

sealed class VehicleTrackingMapActions : Action {
    /**
     * Only status and statusMessage have no defaults, and statusMessage may still be null; color
     * falls back to RColor.ALERT when omitted.
     */
    data class UpdateCurrentStatusOfItemOnState(
        val status: VehicleLocationUpdateResponseV2.StatusCode,
        val statusMessage: Int?,
        val icon: Int? = null,
        val statusString: String? = null,
        val color: RColor = RColor.ALERT,
        val actionText: Int? = null
    ) : VehicleTrackingMapActions()

    /**
     * Both fields are nullable and have no defaults, so callers must pass them, even as null.
     */
    data class UpdatePolyLineDataOnMap(
        val polylineList: List<VehicleTrackingMapState.PolyLineItem>?,
        val vehicleCurrentPosition: VehicleTrackingMapState.VehicleCurrentPosition?
    ) : VehicleTrackingMapActions()
}
