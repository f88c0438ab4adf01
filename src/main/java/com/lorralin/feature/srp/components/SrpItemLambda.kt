/*
 * Wraps the general search result content in an SRPListItem tinted with the given color,
 * forwarding state, position and both callbacks unchanged.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
private fun SrpListItemContent(
    color: RColor,
    index: Int,
    onClick: (Int, String) -> Unit,
    onSelect: ((Int?) -> Unit)?,
    state: SearchUiItemState
): Unit = SRPListItem(
    color = color) {
    // A null onSelect is forwarded as is.
    SrpItemContent(
        state = state,
        index = index,
        onClick = onClick,
        onSelect = onSelect)
}
