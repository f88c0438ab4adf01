/*
 * Shows the red-deal variant of the return-trip promo in a lazy list, titled with the
 * your-return-promo string resource. A tap sends the caller's handler a navigation action to the
 * promo's group details and then a red-deal analytics event. Unlike the offer item, it copies
 * nothing to the clipboard.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.indonesia.components.ReturnPromoRedDealFilterComponent
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun LazyItemScope.ReturnPromoRedDealItem(state: SearchUiItemState, function: ((Action) -> Unit)?, data: RTPromoData) {
    // state must be an RTPromoItemState with non-null returnPromoData, or the cast or the !! below
    // throws.
    ReturnPromoRedDealFilterComponent(
        Modifier.background(RColor.BACKGROUND.getColor()).padding(horizontal = 16.dp).padding(top = 2.dp, bottom = 12.dp),
        stringResource(R.string.your_return_promo_text),
        (state as SearchUiItemState.RTPromoItemState).returnPromoData!!,
        {
            // A null handler makes the tap a no-op; otherwise navigation is sent before the
            // analytics event.
            function?.let {
                it(SrpNavigateAction.OpenRTPromoGroupDetailsScreen(data))
                it(SrpAnalyticsAction.SendReturnTripPromoRedDealClicked)
            }
        })
}
