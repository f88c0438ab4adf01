/*
 * Holds the arguments for VanPickupMapComponent from construction, so the composable can later be
 * invoked with no parameters.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

internal class VanPickupMapComponentWrapper(
    private val state: MutableState<Boolean>,
    private val screenState: VehicleTrackingScreenState,
    private val onAction: (Any?) -> Any?,
    private val markerAnimation: Flow<*>,
    private val targetHeight: Dp,
    private val contentDescription: String,
) {
   /**
    * The stored toggle state, screen state, action callback, marker flow, height and description
    * are forwarded unchanged, in constructor order.
    */
   @Composable
   operator fun invoke() = VanPickupMapComponent(state, screenState, onAction, markerAnimation, targetHeight, contentDescription)
}
