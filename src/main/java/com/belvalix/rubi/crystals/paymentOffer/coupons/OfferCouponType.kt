/*
 * Draws a payment-offer coupon in a form chosen by its kind. OfferCouponType is a sealed class
 * with four singleton objects. Each object implements GetCouponView by passing the same modifier,
 * data, design and optional action callback to its own state composable. On the way, it changes
 * only the shape modifier or the design.
 */
package com.belvalix.rubi.crystals.paymentOffer.coupons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.OfferAppliedState
import com.belvalix.rubi.crystals.paymentOffer.OfferDisplayState
import com.belvalix.rubi.crystals.paymentOffer.OfferLoginState
import com.belvalix.rubi.crystals.paymentOffer.OfferSrp
import com.belvalix.rubi.crystals.paymentOffer.roundShape
import com.belvalix.rubi.crystals.paymentOffer.ticketShape

/**
 * Because the class is sealed, every subtype is declared here. A new object must override
 * GetCouponView to be usable.
 */
sealed class OfferCouponType {
    abstract @Composable
    fun GetCouponView(
        modifier: Modifier,
        data: CouponData,
        design: CouponDesign,
        onAction: ((CouponViewActions) -> Unit)?
    )

    object DisplayOffer : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            modifier: Modifier,
            data: CouponData,
            design: CouponDesign,
            onAction: ((CouponViewActions) -> Unit)?
        ) {
            // ticketShape is appended to the caller's modifier rather than replacing it, so
            // modifiers set by the caller still apply.
            OfferDisplayState(modifier = modifier.ticketShape(), data, design, onAction)
        }
    }

    object AppliedOffer : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            modifier: Modifier,
            data: CouponData,
            design: CouponDesign,
            onAction: ((CouponViewActions) -> Unit)?
        ) {
            // This uses the same ticket shape as DisplayOffer, so the two kinds differ only in the
            // state composable that draws the content.
            OfferAppliedState(modifier = modifier.ticketShape(), data, design, onAction)
        }
    }

    object SrpCoupon : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            modifier: Modifier,
            data: CouponData,
            design: CouponDesign,
            onAction: ((CouponViewActions) -> Unit)?
        ) {
            // The caller's modifier passes through unchanged, so OfferSrp gets no shape from this
            // class.
            OfferSrp(
                modifier = modifier,
                data = data,
                design = design,
                onAction = onAction
            )
        }
    }

    object UnAuthorisedState : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            modifier: Modifier,
            data: CouponData,
            design: CouponDesign,
            onAction: ((CouponViewActions) -> Unit)?
        ) {
            // This uses roundShape instead of ticketShape. couponButtonColor is overridden with
            // the white tonal button colours, whatever the caller set, and the other design fields
            // are passed on as given.
            OfferLoginState(
                modifier = modifier.roundShape(),
                data,
                design.copy(
                    couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()
                ),
                onAction
            )
        }
    }
}
