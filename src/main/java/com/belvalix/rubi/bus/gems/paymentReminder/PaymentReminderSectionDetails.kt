/*
 * Immutable content for a payment reminder section: a title and a value, plus an optional button
 * label and icon.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Only titleText and valueText are required; by default the button is enabled and the label and
 * icon are null.
 */
@Stable
data class PaymentReminderSectionDetails(
    val titleText: String,
    val valueText: String,
    val buttonEnabled: Boolean = true,
    val buttonText: String? = null,
    val imageVector: ImageVector? = null,
)
