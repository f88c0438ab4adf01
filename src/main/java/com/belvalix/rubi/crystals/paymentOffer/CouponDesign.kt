/*
 * Groups coupon color defaults, optional button colors, and a card-clickable flag that is off
 * unless set.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.button.RDefaultButtonColors
import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class CouponDesign(
    val couponColors: CouponColors = CouponColors(),
    val couponButtonColor: RDefaultButtonColors? = null,
    val isCardClickable: Boolean = false
) : Design
