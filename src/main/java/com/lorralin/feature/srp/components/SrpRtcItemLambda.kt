/*
 * Places an RTC offer card inside a colored SRPListItem.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Index 0 gets no top padding and every later index gets 8.dp, so gaps fall only between rows.
 */
@Composable
private fun SrpRtcItemLambda(
    index: Int,
    color: RColor,
    onSelect: ((Int) -> Unit)?,
    state: SearchUiItemState
): Unit = SRPListItem(
    topPadding = if (index == 0) 0.dp else 8.dp,
    color = color) {
    // A null onSelect draws an empty wrapper.
    RtcOfferContentContent(
        index = index,
        state = state,
        onSelect = onSelect)
}
