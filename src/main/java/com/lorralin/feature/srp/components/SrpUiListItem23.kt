/*
 * Draws a coupon inside a colored list item.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiListItem23(private val color: RColor, private val state: SearchUiItemState) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope)
    {
        SRPListItem(color = color, content = {
            CouponComponent(
                state = state as SearchUiItemState.CouponItemState,
            )
        })
    }
}
