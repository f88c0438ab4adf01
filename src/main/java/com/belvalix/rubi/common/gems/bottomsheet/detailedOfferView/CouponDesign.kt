/*
 * Immutable coupon display settings; by default the coupon is enabled and drawn on the primary
 * surface colour.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class CouponDesign(
  val couponEnable: Boolean = true,
  val backgroundColor: RColor = RColor.PRIMARYSURFACE
): Design
