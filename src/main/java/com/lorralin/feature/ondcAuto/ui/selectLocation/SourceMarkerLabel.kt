package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.ondcAuto.domain.reducers.getTruncatedString
import com.lorralin.feature.ondcAuto.entities.data.Leg

// Source marker label
internal class SourceMarkerLabel(
    private val leg: Leg,
    private val state: State<OndcAutoState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val text = screenState(state).sourceText.let {
            // A display name, when set, wins over the leg's start address. An empty string keeps
            // the marker rendering even when both are missing.
            it.locationDisplayName ?: leg.startAddress.getTruncatedString() ?: ""
        }
        MarkerWithNotchComponent(markerText = text, isSource = true)
    }
}
