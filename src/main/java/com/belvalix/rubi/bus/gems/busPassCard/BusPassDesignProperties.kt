/*
 * Holds the visual settings for a bus pass card, and takes its default width from the payment
 * reminder's card width constant so that both cards size alike unless overridden.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.bus.gems.paymentReminder.PAYMENT_CARD_WIDTH_DEFAULT
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The brush and shadow default to null, so none is supplied, and the header flag pairs with
 * headerDesign to style the header.
 */
data class BusPassDesignProperties(
    val width: Dp = PAYMENT_CARD_WIDTH_DEFAULT,
    val header : Boolean = true,
    val backgroundBrush: Brush? = null,
    val shadowProperties: ShadowProperties? = null,
    val headerDesign: HeaderDesign = HeaderDesign(),
    val leadingIconTint : RColor = RColor.INVERSETEXT
) : Design
