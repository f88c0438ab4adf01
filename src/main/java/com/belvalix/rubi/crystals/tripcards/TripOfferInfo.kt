/*
 * Pairs a coupon's data with its design, using a new default CouponDesign when no design is given.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign

@Stable
data class TripOfferInfo(
    val data: CouponData,
    val design: CouponDesign = CouponDesign(),
)
