/*
 * Bundles the payment reminder card's styling, with defaults of a component-colored background and
 * a visible header, and nested section and header designs each built from their own defaults.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class PaymentReminderDesign(
  val width: Dp = PAYMENT_CARD_WIDTH_DEFAULT,
  val backgroundColor: RColor = RColor.COMPONENT,
  val header: Boolean = true,
  val backgroundBrush: Brush? = null,
  val shadowProperties: ShadowProperties? = null,
  val paymentReminderSectionDesign: PaymentReminderSectionDesign = PaymentReminderSectionDesign(),
  val headerDesign: HeaderDesign = HeaderDesign(),
) : Design
