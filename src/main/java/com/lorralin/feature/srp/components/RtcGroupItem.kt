/*
 * Wraps RTC group content in a colored SRPListItem and leaves padding to SRPListItem's defaults.
 * Card clicks reach onClick as a string with 0.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal fun RtcGroupItem(
    color: RColor,
    state: SearchUiItemState,
    onClick: (String, Int) -> Unit
): @Composable (LazyItemScope.() -> Unit) = {

    SRPListItem(
        color = color,
        content = RtcGroupItemContent(state, onClick)
    )

}
