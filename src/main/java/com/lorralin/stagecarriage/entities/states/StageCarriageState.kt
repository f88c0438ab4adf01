/*
 * Immutable screen state holding vehicle tracking data and an optional travels name; isLoading
 * starts true, so a fresh state reads as loading.
 */
package com.lorralin.stagecarriage.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.busdetails.entitites.states.VehicleTrackingData

data class StageCarriageState(
    val vehicleTrackingData: VehicleTrackingData = VehicleTrackingData(),
    val travelsName: String? = null,
    val isLoading: Boolean = true
):State
