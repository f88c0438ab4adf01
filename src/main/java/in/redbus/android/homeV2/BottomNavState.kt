/*
 * Wraps the bottom navigation items as one immutable state value.
 */
package `in`.redbus.android.homeV2

import com.belvalix.rubi.crystals.headers.BottomNavItem

data class BottomNavState(
    val data: List<BottomNavItem>
)
