/*
 * Draws the RTC inline filter for one search list slot. RtcInLineFilterComponent gets the filter
 * list, the callback, the position and details read from the slot's state.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.country.india.components.RtcInLineFilterComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun IndSrpRtcInlineFilterContent(
    list: ImmutableList<FilterData>?,
    function: ((Action) -> Unit)?,
    state: SearchUiItemState,
    index: Int,
) {
    // A null list emits nothing. The list, filter type, rtcName, srcDest and index are passed by
    // position, so their order must match the component's parameters. state must be an
    // RtcInlineFilterUIState, or the casts throw.
    list?.let { safeList ->
        RtcInLineFilterComponent(
            modifier = Modifier.testTag("rtcInLineFltrId"),
            onAction = function,
            safeList,
            (state as SearchUiItemState.RtcInlineFilterUIState).filterType,
            (state as SearchUiItemState.RtcInlineFilterUIState).rtcName,
            (state as SearchUiItemState.RtcInlineFilterUIState).srcDest,
            index)
    }
}
