/*
 * Draws a SectionHeaderUiItem whose background is the underlying color of the given RColor.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiList6Item4Content(
    private val color: RColor,
    private val state: SearchUiItemState,
) {

    @Composable
    operator fun invoke() {
        // The state must be SectionHeaderUiItemState, and other variants throw ClassCastException
        // at this cast.
        SectionHeaderUiItem(
            modifier = Modifier.background(color.color),
            itemState = state as SearchUiItemState.SectionHeaderUiItemState
        )
    }
}
