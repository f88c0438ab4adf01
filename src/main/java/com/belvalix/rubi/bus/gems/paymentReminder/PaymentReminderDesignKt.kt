/*
 * Default dimensions: a negative card width and 24.dp header height.
 */
@file:JvmName("PaymentReminderDesignKt")

package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.ui.unit.dp

val PAYMENT_CARD_WIDTH_DEFAULT = -1.dp

val PAYMENT_CARD_HEADER_HEIGHT_DEFAULT = 24.dp
