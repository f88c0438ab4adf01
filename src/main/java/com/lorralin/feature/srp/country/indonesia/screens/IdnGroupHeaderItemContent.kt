/*
 * Renders one group-header row of the Indonesian search results inside an SRPListItem tinted with
 * the given color. The row shows a return-promo header when the state carries return-promo data.
 * Otherwise it shows a top-BO card header whose share count is held in a MutableState owned by the
 * caller.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.indonesia.components.ReturnPromoGroupHeader
import com.lorralin.feature.srp.country.indonesia.components.TopBOCardGroupHeaderUIItems
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.GroupHeaderItemState

internal class IdnGroupHeaderItemContent(
    val color: RColor,
    val state: SearchUiItemState,
    val countState: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SRPListItem(
            modifier = Modifier.testTag("SrpGrpHeaderUiId"),
            backgroundColor = color
        ) {
            // The cast throws ClassCastException for any other SearchUiItemState, so this must
            // only be built for group-header states.
            val item = state as GroupHeaderItemState
            // A return-promo header replaces the top-BO card header
            if (item.returnPromoData != null) {
                ReturnPromoGroupHeader(
                    Modifier.fillMaxWidth(),
                    item.returnPromoData
                )
            } else {
                val localCount = countState.value
                // Keyed on countState, so recompositions reuse one lambda. Each click adds one to
                // the shared count, for example 2 becomes 3, which recomposes this header.
                val localOnShareClick = remember(countState) {
                    { countState.value = countState.value + 1 }
                }
                TopBOCardGroupHeaderUIItems(
                    localCount,
                    state as GroupHeaderItemState,
                    localOnShareClick
                )
            }
        }
    }
}
