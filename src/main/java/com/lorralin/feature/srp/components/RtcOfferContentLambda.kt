/*
 * Renders a search result as an RTC offer card, handing over its offers, name, offer item,
 * position and selection callback.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

import com.lorralin.feature.srp.entities.states.SearchUiItemState

// The offer card is only shown when a selection callback is present.
@Composable
internal fun RtcOfferContentContent(
    index: Int,
    state: SearchUiItemState,
    onSelect: ((Int) -> Unit)?
): Unit {
    if (onSelect != null) {
        // State must be an RTCConcessionUiItemState; any other subtype makes this cast throw.
        RTCOfferCardUiState(
            rtcOfferList = (state as SearchUiItemState.RTCConcessionUiItemState).rtcOfferList,
            itemState = onSelect,
            rtcName = state.rtcName,
            offerListItem = state.offerListItem,
            position = index)
    }
}
