/*
 * Wraps an inline filter component in a colored list item, feeding it the filter list, the
 * callback, the index and fields read from the item state.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

import kotlinx.collections.immutable.ImmutableList

class SrpUiListItem22(private val color: RColor, private val list: ImmutableList<FilterData>?, private val function: (SearchUiItemState) -> Unit, private val state: SearchUiItemState, private val filterIndex: Int) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope)
    {
        SRPListItem(color = color, content = {
            list?.run {
                // This cast throws unless the state is an RtcInlineFilterUIState, and because it
                // sits inside the list check, a null list skips it.
                val inlineFilterState = state as SearchUiItemState.RtcInlineFilterUIState
                RtcInLineFilterComponent(
                    Modifier,
                    function,
                    this,
                    inlineFilterState.filterType,
                    inlineFilterState.rtcName,
                    inlineFilterState.srcDest,
                    filterIndex
                )
            }
        })
    }
}
