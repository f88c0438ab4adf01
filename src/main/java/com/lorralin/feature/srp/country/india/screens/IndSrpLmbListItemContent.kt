/*
 * Places the LMB filter strip inside an SRPListItem row with the given background colour. Every
 * other argument passes straight through to IndSrpLmbFilterContent.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun LazyItemScope.IndSrpLmbListItemContent(color: RColor,
                     list: ImmutableList<FilterData>?,
                     function: ((Action) -> Unit)?,
                     state: SearchUiItemState,
                     index: Int,
                     appliedState: MutableState<Boolean>,
                     isPsfsRtcInlineEnabled: Boolean
) {
    // The coloured row is drawn even when list is null. Only its content is then empty, since
    // IndSrpLmbFilterContent emits nothing for a null list.
    SRPListItem(
        backgroundColor = color,
        content = {
            IndSrpLmbFilterContent(list, function, state, index, appliedState, isPsfsRtcInlineEnabled)
        },
    )
}
