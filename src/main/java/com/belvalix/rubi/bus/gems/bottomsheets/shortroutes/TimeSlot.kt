/*
 * Immutable slot with an untyped id, a display value and a selection flag; promo defaults to false
 * and shuttle count to zero.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.shortroutes

import androidx.compose.runtime.Stable

@Stable
data class TimeSlot(
    val id: Any,
    val value: String,
    val isSelected: Boolean,
    val isPromoAvailable: Boolean = false,
    val shuttleCount: Int = 0
)
