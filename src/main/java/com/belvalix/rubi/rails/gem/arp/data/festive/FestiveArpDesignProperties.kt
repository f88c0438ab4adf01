/*
 * Carries an optional vector icon for the button, which stays null when no icon is passed in.
 */
package com.belvalix.rubi.rails.gem.arp.data.festive

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.vector.ImageVector
import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class FestiveArpDesignProperties(
    val buttonIcon: ImageVector? = null,
) : Design
