/*
 * Holds one calendar entry's month name, optional festival names and gradient colour strings,
 * defaulting to one colour.
 */
package com.belvalix.rubi.rails.gem.arp.data.festive

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class CalenderDataProperties(
    val monthName: String,
    val festivalName: List<String>? = null,
    val gradientColors: List<String> = listOf("0xFF007B2D")
) : Data
