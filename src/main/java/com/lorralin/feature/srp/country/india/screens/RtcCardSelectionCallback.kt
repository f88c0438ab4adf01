/*
 * Adapts the card's untyped tap callback to onAction, passing the id as text together with fixed
 * zero and false arguments and the bound state.
 */
package com.lorralin.feature.srp.country.india.screens

import com.lorralin.feature.srp.entities.states.SearchUiItemState

class RtcCardSelectionCallback(
    private val onAction: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    private val state: SearchUiItemState,
) : (Any) -> Unit {
    override fun invoke(rtcId: Any) {
        onAction(rtcId.toString(), 0, false, false, state)
    }
}
