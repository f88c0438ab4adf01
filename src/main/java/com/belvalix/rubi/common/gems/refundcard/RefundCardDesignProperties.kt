/*
 * Holds the visual settings for the refund card as an immutable Design value.
 */
package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The size defaults come from the top-level constants, and the width default is negative. As a
 * data class it can be compared and adjusted with copy.
 */
data class RefundCardDesignProperties(
    val height: Dp = REFUND_CARD_HEIGHT_DEFAULT,
    val width: Dp = REFUND_CARD_WIDTH_DEFAULT,
    val backgroundColor: RColor = RColor.COMPONENT,
    val header: Boolean = true,
    val backgroundBrush: Brush? = null,
    val shadowProperties: ShadowProperties? = null,
    val priceText: RColor = RColor.PRIMARYTEXT,
    val headerDesign: HeaderDesign = HeaderDesign()
) : Design
