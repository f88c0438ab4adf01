/*
 * Bundles the coupon design with a string-operation flag; both have defaults, so an empty
 * constructor yields a complete design.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class OfferDetailedDesign(
  val couponDesign: CouponDesign = CouponDesign(),
  val stringOperationEnabled: Boolean = true
): Design
