/*
 * Immutable design values pairing background and stroke theme colors, defaulting to ALWAYSWHITE
 * and PRIMARY respectively.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class CouponCodeColor(
    val background: RColor = RColor.ALWAYSWHITE,
    val strokeColor: RColor = RColor.PRIMARY
) : Design
