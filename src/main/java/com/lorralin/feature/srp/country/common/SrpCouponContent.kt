/*
 * Composable content lambda bound to one search item, fixed at construction.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.components.CouponComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/** Renders a coupon item. */
internal class SrpCouponContent(
    private val item: SearchUiItemState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The item must be a CouponItemState; any other subtype fails this cast at composition.
        CouponComponent(item as SearchUiItemState.CouponItemState)
    }
}
