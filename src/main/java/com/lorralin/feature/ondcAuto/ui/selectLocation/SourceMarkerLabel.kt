/*
 * Renders the pickup marker label, re-reading the screen state on each invocation. The text
 * prefers the source display name, then the truncated leg start address, then "". It calls the
 * shared notched marker with isSource set to true.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.ondcAuto.domain.reducers.getTruncatedString
import com.lorralin.feature.ondcAuto.entities.data.Leg

// Source marker label
internal class SourceMarkerLabel(
    private val leg: Leg,
    private val state: State<OndcAutoBookingFlowScreenState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The user-chosen display name always wins over the route's start address.
        val text = state.value.sourceText.let {
            it.locationDisplayName ?: getTruncatedString(leg.startAddress) ?: ""
        }
        MarkerWithNotchComponent(markerText = text, isSource = true)
    }
}
