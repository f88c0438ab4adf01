/*
 * Content for one offer view: terms and steps are required sections, while coupon data and payment
 * headers default to null.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.paymentOffer.CouponData

@Stable
data class OfferViewData(
  val couponData: CouponData? = null,
  val paymentOffersHeaders: PaymentOffersHeaders? = null,
  val termsAndCdn: ItemInfo,
  val offerSteps: ItemInfo
)
