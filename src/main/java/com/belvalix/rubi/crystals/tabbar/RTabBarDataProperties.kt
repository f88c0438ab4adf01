/*
 * Holds the tab labels and the index of the selected tab, which starts at zero.
 */
package com.belvalix.rubi.crystals.tabbar

data class RTabBarDataProperties(
    val tabItems: List<String>,
    val selectedTabIndex: Int = 0
)
