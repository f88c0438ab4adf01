/*
 * Shows a return-trip promo card in a lazy list, using an RTPromoItemState. Tapping the card sends
 * the caller's handler a navigation action to the promo's group details and then an analytics
 * event. When the promo has an onward TIN, the tap also copies it to the clipboard and shows a
 * coupon-copied nudge. A second callback does only the copy and the nudge.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.indonesia.components.ReturnPromoOfferFilterComponent
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun LazyItemScope.ReturnPromoOfferItem(
    state: SearchUiItemState,
    function: ((Action) -> Unit)?,
    data: RTPromoData,
    context: Context,
) {
    // Expects an RTPromoItemState whose returnPromoData is non-null; otherwise the !! uses below
    // throw NullPointerException.
    val promoState = state as SearchUiItemState.RTPromoItemState
    ReturnPromoOfferFilterComponent(
        Modifier.padding(top = 8.dp, bottom = 10.dp).background(RColor.ALWAYSWHITE.getColor()).padding(bottom = 12.dp),
        promoState.returnPromoData!!,
        {
            // Everything in this tap handler is skipped when no handler is given, the clipboard
            // copy included.
            function?.let {
                it(SrpNavigateAction.OpenRTPromoGroupDetailsScreen(data))
                it(SrpAnalyticsAction.SendReturnTripPromoClicked)
                // Without an onward TIN nothing is copied and no nudge is shown, but navigation
                // and analytics are still sent.
                promoState.returnPromoData!!.onwardTin?.let { tin ->
                    AppUtils.copyToClipboard(context, tin, false)
                    it(SrpScreenAction.DisplayNudgeAction(context.getString(R.string.coupon_copied)))
                }
            }
        },
        promoState.returnPromoData!!.onwardTin?.let {
            {
                // Here the copy runs even with a null handler; only the nudge depends on the
                // handler.
                AppUtils.copyToClipboard(context, it, false)
                function?.let { it(SrpScreenAction.DisplayNudgeAction(context.getString(R.string.coupon_copied))) }
            }
        } ?: {}
    )
}
