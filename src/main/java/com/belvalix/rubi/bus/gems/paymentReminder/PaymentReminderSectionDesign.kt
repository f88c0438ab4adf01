/*
 * Groups the colors of a payment reminder section as a Design: the title uses secondary text color
 * by default, and the description and copy use primary.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class PaymentReminderSectionDesign(
    val titleTextColor: RColor = RColor.SECONDARYTEXT,
    val descriptionTextColor: RColor = RColor.PRIMARYTEXT,
    val copyColor: RColor = RColor.PRIMARYTEXT
): Design
