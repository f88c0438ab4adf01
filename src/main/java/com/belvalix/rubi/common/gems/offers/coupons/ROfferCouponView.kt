/*
 * Renders a coupon by delegating to the chosen OfferCouponType, defaulting to a display offer with
 * a default design and no actions.
 */
package com.belvalix.rubi.common.gems.offers.coupons

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions

@Composable
fun ROfferCouponView(
    type: OfferCouponType = OfferCouponType.DisplayOffer,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    actions: ((CouponViewActions) -> Unit)? = null,
) {
    // Dispatch goes through the subtype's override, so a new subtype needs no change here.
    type.GetCouponView(data, design, actions)
}
