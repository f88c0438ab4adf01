/*
 * Wraps a section header row in an SRPListItem of the given color and hands the same color and
 * state to SrpUiList6Item4Content.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiList6Item4(
    private val color: RColor,
    private val state: SearchUiItemState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // color is used twice, once for the list item and again as the header's background.
        SRPListItem(color = color) {
            SrpUiList6Item4Content(
                color,
                state
            ).invoke()
        }
    }
}
