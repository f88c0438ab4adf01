/*
 * Wraps a general search result row in SRPListItem with the given background colour and places
 * IndSrpListItemBody inside it.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
internal fun LazyItemScope.IndSrpListItemContent(
    color: RColor,
    modifier: Modifier,
    state: SearchUiItemState,
    function: (InlineFilterAction) -> Unit,
    index: Int,
    ) {
    // Only the colour is used here; modifier, state, filter callback and index pass to the body
    // unchanged.
    SRPListItem(backgroundColor = color, content = { IndSrpListItemBody(modifier, state, function, index) })
}
