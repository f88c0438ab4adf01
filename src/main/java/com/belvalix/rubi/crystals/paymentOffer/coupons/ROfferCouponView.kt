/*
 * Public entry point for drawing a payment-offer coupon. It hands all its arguments to the chosen
 * OfferCouponType, which picks the state composable.
 */
package com.belvalix.rubi.crystals.paymentOffer.coupons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions

@Composable
fun ROfferCouponView(
    modifier: Modifier = Modifier,
    type: OfferCouponType = OfferCouponType.DisplayOffer,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)?
) {
    // With the defaults, a caller passing only data and onAction gets the DisplayOffer ticket with
    // a default CouponDesign.
    type.GetCouponView(modifier, data, design, onAction)
}
