/*
 * Holds a button label, an Int icon value, an enable flag that defaults to true, and optional
 * booking data.
 */
package com.belvalix.rubi.rails.gem.arp.data.type1

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class ArpDataProperties(
    val buttonText: String? = null,
    val buttonIcon: Int? = null,
    val isCtaButtonEnable: Boolean = true,
    val bookingData: ArpBookingDataProperties? = null,
) : Data
