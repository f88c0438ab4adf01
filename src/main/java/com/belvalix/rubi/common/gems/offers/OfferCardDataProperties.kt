/*
 * Groups an offer card's heading, secondary title and button texts with its coupon;
 * appliedCouponCode defaults to null and secondaryOfferCode to "" when omitted.
 */
package com.belvalix.rubi.common.gems.offers

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.paymentOffer.CouponData

@Stable
data class OfferCardDataProperties(
    val offerHeading: String,
    val secondaryTitleText: String,
    val appliedCouponCode: String? = null,
    val secondaryOfferCode: String = "",
    val secondaryButtonText: String,
    val couponData: CouponData
)
