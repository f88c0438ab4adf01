/*
 * Wraps a row in an SRPListItem tinted with the given color and renders SrpUiList6Item25Content
 * inside it, within a lazy list item scope.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiList6Item25(
    private val color: RColor,
    private val state: SearchUiItemState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SRPListItem(color = color) {
            // The state is passed on unchecked, and the content class performs the cast to the RTC
            // oops variant.
            SrpUiList6Item25Content(state).invoke()
        }
    }
}
