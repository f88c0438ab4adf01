/*
 * Stable input data for the count-down timer: total bar duration, optional display text, and the
 * start flag.
 */
package com.belvalix.rubi.crystals.progressindicator.linear

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class CountDownTimerDataProperties(
    val progressBarDuration: Long,
    val timerTextValue: String = "",
    val startTimer: Boolean,
) : Data
