/*
 * Holds a payment reminder's content; every field is nullable and defaults to null, so each part,
 * including the sections and id, may be absent.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.tripcards.TripData

@Stable
data class PaymentReminderData(
  val tripInfo: TripData? = null,
  val header: String? = null,
  val headerIcon: Int? = null,
  val paymentReminderHeader: PaymentReminderHeader? = null,
  val paymentReminderSectionDetails: List<PaymentReminderSectionDetails>? = null,
  val id: Any? = null
)
