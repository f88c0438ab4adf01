/*
 * Holds default USP card settings: 16dp padding, an animation duration of 3000, and clicks
 * enabled.
 */
package com.lorralin.core.common.cards.uspCard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class UspCardDesignProperties(
    val cardPadding: Dp = 16.dp,
    val animationDuration: Long = 3000,
    val isClickEnabled: Boolean = true,
)
