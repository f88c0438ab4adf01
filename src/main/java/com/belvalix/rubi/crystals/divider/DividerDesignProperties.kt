/*
 * Carries a divider's colour setting, defaulting to the theme's RColor.DIVIDER.
 */
package com.belvalix.rubi.crystals.divider

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class DividerDesignProperties(
    val dividerColor: RColor = RColor.DIVIDER,
)
