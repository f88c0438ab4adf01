/*
 * Holds the tab bar's design, currently only the selected tab's color, which defaults to primary.
 */
package com.belvalix.rubi.crystals.tabbar

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class RTabBarDesignProperties(
    val selectedTabColor: RColor = RColor.PRIMARY
)
