/*
 * Draws a sign-in prompt in the form of an offer coupon. It always uses the unauthorised coupon
 * type, a local offer icon, the login title and description strings, and a success-surface
 * background. Coupon events go to SignInComponentLoginAction, which turns a login click into a
 * request on the given dispatcher.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R

internal class SignInComponentContent(
    private val dispatch: (Action) -> Unit
) {

    @Composable
    operator fun invoke() {
        val couponState = OfferCouponType.UnAuthorisedState
        val content = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.ic_offer_icons
        )
        // remember keyed on dispatch keeps one handler instance across recompositions. It builds a
        // new one only when a different dispatch function is passed in.
        val navigate = remember(dispatch) { SignInComponentLoginAction(dispatch = dispatch) }
        // No coupon code or extra annotated text is supplied here. Only the title, description and
        // icon are filled in.
        ROfferCouponView(
            couponData = CouponData(
                couponCode = "",
                couponTitle = stringResource(id = R.string.login),
                couponDescription = stringResource(id = R.string.shh_we_have_more_offers_for_you),
                annotatedString = buildAnnotatedString { },
                couponContent = content
            ),
            couponDesign = CouponDesign(couponColors = CouponColors(background = RColor.SUCCESSSURFACE)),
            couponState = couponState,
            paymentoffers = navigate
        )
    }
}
