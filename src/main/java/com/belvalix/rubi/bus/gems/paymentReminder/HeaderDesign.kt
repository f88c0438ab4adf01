/*
 * Styles a header strip: inverse text on the primary color by default, with its height defaulting
 * to 24.dp.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class HeaderDesign(
  val textColor: RColor = RColor.INVERSETEXT,
  val headerColor: RColor = RColor.PRIMARY,
  val headerHeight: Dp = PAYMENT_CARD_HEADER_HEIGHT_DEFAULT
) : Design
