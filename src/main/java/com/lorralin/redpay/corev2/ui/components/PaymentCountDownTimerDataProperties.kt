/*
 * Timer data: progress bar duration, displayed text (empty by default), and whether to start.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class PaymentCountDownTimerDataProperties(
        val progressBarDuration: Long,
        val timerTextValue: String = "",
        val startTimer: Boolean,
) : Data
