/*
 * Styles the card header with text and background colours from RColor, and defaults its height to
 * the payment reminder's header height constant.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.bus.gems.paymentReminder.PAYMENT_CARD_HEADER_HEIGHT_DEFAULT
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class HeaderDesign(
    val textColor : RColor = RColor.PRIMARYTEXT,
    val headerColor : RColor = RColor.PRIMARYSURFACE,
    val headerHeight : Dp = PAYMENT_CARD_HEADER_HEIGHT_DEFAULT
) : Design
