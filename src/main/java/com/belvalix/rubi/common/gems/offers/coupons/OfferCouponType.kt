/*
 * Models three coupon presentations as singleton subtypes of a sealed class, each rendering its
 * own state composable through a shared abstract GetCouponView. Display and applied offers draw
 * with the ticket-shaped modifier. The unauthorised state draws with a round shape and white tonal
 * button colors. Callers pick a subtype and call GetCouponView, and dispatch happens through the
 * override.
 */
package com.belvalix.rubi.common.gems.offers.coupons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.OfferAppliedState
import com.belvalix.rubi.crystals.paymentOffer.OfferDisplayState
import com.belvalix.rubi.crystals.paymentOffer.OfferLoginState
import com.belvalix.rubi.crystals.paymentOffer.roundShape
import com.belvalix.rubi.crystals.paymentOffer.ticketShape

sealed class OfferCouponType() {

    object DisplayOffer : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            data: CouponData,
            design: CouponDesign,
            actions: ((CouponViewActions) -> Unit)?,
        ) {
            OfferDisplayState(modifier = Modifier.ticketShape(), data, design, actions)
        }
    }

    object AppliedOffer : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            data: CouponData,
            design: CouponDesign,
            actions: ((CouponViewActions) -> Unit)?,
        ) {
            OfferAppliedState(modifier = Modifier.ticketShape(), data, design, actions)
        }
    }

    object UnAuthorisedState : OfferCouponType() {
        @Composable
        override fun GetCouponView(
            data: CouponData,
            design: CouponDesign,
            actions: ((CouponViewActions) -> Unit)?,
        ) {
            // The caller's design is copied with only the button color replaced, so every other
            // design field reaches the login state unchanged.
            val roundDesign = design.copy(
                couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()
            )
            OfferLoginState(modifier = Modifier.roundShape(), data, roundDesign, actions)
        }
    }

    /**
     * Each subtype passes data, design and the optional actions callback straight through, so a
     * null callback stays null.
     */
    @Composable
    abstract fun GetCouponView(
        data: CouponData,
        design: CouponDesign,
        actions: ((CouponViewActions) -> Unit)?,
    )
}
