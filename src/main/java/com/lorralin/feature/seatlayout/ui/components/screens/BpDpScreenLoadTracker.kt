/*
 * Sends a screen-load analytics event for the BpDp screen, but only when it is invoked before any
 * bpdp data is present.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.State
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import kotlinx.coroutines.CoroutineScope

internal class BpDpScreenLoadTracker(
    private val state: State<BpDpScreenState>,
    private val onSeatLayoutAnalytics: (SeatLayoutAnalyticsActions.SeatLayoutScreenLoadEvent) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reads the current state once. If the data has already arrived, no event is sent.
        if (state.value.bpdpData == null) {
            onSeatLayoutAnalytics(SeatLayoutAnalyticsActions.SeatLayoutScreenLoadEvent("BPDP screen"))
        }
    }
}
