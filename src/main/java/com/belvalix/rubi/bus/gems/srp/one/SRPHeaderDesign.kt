/*
 * Holds the colours and height of the SRP card header as one immutable value that implements
 * Design, so callers change single fields with copy.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Text gets both an RColor token and a custom white by default, while the header's custom colour
 * is null and only its token is set.
 */
data class SRPHeaderDesign(
    val textColor: RColor = RColor.INVERSETEXT,
    val headerColor: RColor = RColor.SUCCESS,
    val textCustomColor: Color? = Color.White,
    val headerCustomColor: Color? = null,
    val headerHeight: Dp = SRP_CARD_HEADER_HEIGHT_DEFAULT
) : Design
