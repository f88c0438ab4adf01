/*
 * Builds a composable lambda that shows AdWindow for a given message item when it is invoked.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.vehicletracking.AdWindow

internal fun adWindowContent(
    item: VehicleLocationUpdateResponseV2.MessageItem,
): @Composable () -> Unit = {
    AdWindow(item)
}
