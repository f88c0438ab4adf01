/*
 * Shows the RTC oops state for a route by calling ShowRTCOOpsState with source, destination and
 * rtcName. Below that it adds an alternate options title whose subtitle is the from–to text built
 * from the same source and destination.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiList6Item25Content(
    private val state: SearchUiItemState,
) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // This cast throws ClassCastException unless the state is RTCOopsUiState, so the class
            // should only be built for that variant.
            val rtcOopsState : SearchUiItemState.RTCOopsUiState = state as SearchUiItemState.RTCOopsUiState
            ShowRTCOOpsState(rtcOopsState.source,rtcOopsState.destination,rtcOopsState.rtcName)
            // from_to_text is formatted with source first and destination second, in that argument
            // order.
            RTitle(dataProperties = RTitleDataProperties(stringResource(id = R.string.alternate_options), stringResource(id = R.string.from_to_text, rtcOopsState.source, rtcOopsState.destination)))
        }
    }
}
