/*
 * Renders the trip summary from its item state plus the src and dst of the selected bus held in
 * the whole screen state.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.TripSummaryComponent

@Composable
internal fun BookingSummaryItem(
    screenState: State<CustInfoScreenState>,
    state: CustInfoScreenState.BookingSummaryItemState,
    callback: (Action?) -> Unit
) {
    // A null anywhere along this chain passes null for both src and dst instead of failing.
    val items = screenState.value.custInfoIntentData
    TripSummaryComponent(
        items?.onwardTripData?.selectedBus?.src,
        items?.onwardTripData?.selectedBus?.dst,
        state,
        callback
    )
}
