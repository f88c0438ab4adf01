/*
 * Groups two immutable @Stable data holders for bottom navigation: a single item with its own
 * selected and unselected icons, and an animated group of such items.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

sealed class NavItem {

    @Stable
    data class BottomNavItem(
        val name: String,
        val id: Any,
        val icon: RContent,
        val selectedIcon: RContent,
        val unselectedTextColor: RColor = RColor.SECONDARYTEXT
    )

    /**
     * Carries a whole list of items under one String id, whereas each BottomNavItem id is Any;
     * shouldPlayUnselected defaults to false.
     */
    @Stable
    data class AnimatedBottomNavItem(
        val bottomNavItemList: List<BottomNavItem>,
        val isAnimationVisible: Boolean,
        val id: String,
        val shouldPlayUnselected: Boolean = false
    )
}
