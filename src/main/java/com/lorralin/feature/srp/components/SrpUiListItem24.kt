/*
 * Draws an end-of-list nudge inside a colored list item, passing the given modifier through and
 * routing the nudge's action to the callback.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiListItem24(private val color: RColor, private val modifier: Modifier, private val state: SearchUiItemState, private val function: (SearchUiItemState) -> Unit) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope)
    {
        SRPListItem(color = color, content = {
            RTCEndOfLstNudgeComponent(
                modifier = modifier,
                busCount = (state as SearchUiItemState.RtcEndOfListNudgeUiState).busCount,
                onAction = function
            )
        })
    }
}
