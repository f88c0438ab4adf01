/*
 * Renders a coupon by handing everything to ROfferCouponView with the type fixed to
 * OfferCouponType.DisplayOffer, forwarding the modifier and coupon data unchanged.
 */
package com.belvalix.rubi.common.gems.coupon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView

@Composable
fun RCouponView(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign? = CouponDesign(),
    onClick: ((action: CouponViewActions) -> Unit)? = null,
) {
    // The caller's onClick is passed as onAction, so actions raised by the offer view reach that
    // callback as given.
    ROfferCouponView(
        modifier = modifier, data = data, onAction = onClick, type = OfferCouponType.DisplayOffer
    )
}
