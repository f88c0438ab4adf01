/*
 * A header's title and payment method name, with an optional icon defaulting to null.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class PaymentReminderHeader(
  val title: String,
  val paymentMethodName: String,
  val paymentIcon: RContent? = null
)
