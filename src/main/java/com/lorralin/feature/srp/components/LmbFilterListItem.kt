/*
 * Renders the LMB filter row inside an SRPListItem. It passes the filter list, the selection
 * callback, the row index and two flags from its state to LmbFilterComponent.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList

class LmbFilterListItem(
    val color: RColor,
    val list: ImmutableList<FilterData>?,
    val function: (FilterData) -> Unit,
    val state: SearchUiItemState,
    val index: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SRPListItem(color = color) {
            // When list is null, the SRPListItem still draws its container but with no filter
            // component inside.
            list?.let {
                // state must be an LmbFilterItemState, or the casts throw. actionButtonEnable and
                // isLMBFilterApplied come from it, while index is passed through unchanged.
                LmbFilterComponent(
                    Modifier,
                    function,
                    list,
                    (state as SearchUiItemState.LmbFilterItemState).actionButtonEnable,
                    index,
                    (state as SearchUiItemState.LmbFilterItemState).isLMBFilterApplied,
                )
            }
        }
    }
}
