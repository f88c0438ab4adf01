/*
 * Nests a CouponCodeColor under an outer background color; calling with no arguments yields
 * PRIMARYCONTAINER plus CouponCodeColor defaults.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class CouponColors(
    val background: RColor = RColor.PRIMARYCONTAINER,
    val couponCodeColor: CouponCodeColor = CouponCodeColor()
) : Design
