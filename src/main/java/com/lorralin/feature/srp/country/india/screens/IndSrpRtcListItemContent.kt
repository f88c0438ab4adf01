/*
 * Wraps the RTC inline filter in an SRPListItem row with the given background colour. List,
 * callback, state and index pass through unchanged.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun LazyItemScope.IndSrpRtcListItemContent(
    color: RColor,
    list: ImmutableList<FilterData>?,
    function: ((Action) -> Unit)?,
    state: SearchUiItemState,
    index: Int,
) {
    // A null list still yields the coloured row, but IndSrpRtcInlineFilterContent leaves it
    // without content.
    SRPListItem(backgroundColor = color, content = {
        IndSrpRtcInlineFilterContent(list, function, state, index)
    })
}
