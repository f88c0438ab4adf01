/*
 * Styling for a BpDpCard as a Design; distance text uses the secondary text colour unless
 * overridden.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class BpDpCardDesign(
    val distanceColor: RColor = RColor.SECONDARYTEXT
) : Design
