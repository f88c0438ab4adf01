/*
 * Shows one entry of a grouped animated nav item and cycles through the group while its animation
 * is visible. A LaunchedEffect keyed on isAnimationVisible advances selectedIndex and toggles
 * rotated every three seconds. NavBarAnimatedItem then renders the current entry with that flip
 * flag. Clicks report the group's id, not the shown entry's.
 */
package com.belvalix.rubi.common.gems.bottomnav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.belvalix.rubi.crystals.headers.NavItem
import kotlinx.coroutines.delay

@Composable
fun RowScope.FlipAnimationBottomNav(
    initialSelected: Any,
    item: NavItem.AnimatedBottomNavItem,
    onclick: (BottomNavActions) -> Unit,
    rowScope: RowScope
) {
    var selectedIndex by remember { mutableStateOf(0) }
    var rotated by remember { mutableStateOf(false) }
    LaunchedEffect(item.isAnimationVisible) {
        // A group with fewer than two entries has nothing to flip to, so it stays on index 0.
        if(item.isAnimationVisible && item.bottomNavItemList.size >= 2) {
            // Flip to the next grouped item every three seconds, four times
            repeat(4) {
                delay(3000L)
                rotated = !rotated
                // Wraps to 0 after the last entry; with three entries and starting at 0, the four
                // flips give 1, 2, 0, 1.
                selectedIndex =
                    if(selectedIndex < item.bottomNavItemList.size - 1) selectedIndex + 1 else 0
            }
        } else {
            // Returns to the first entry when the animation is hidden.
            selectedIndex = 0
        }
    }
    rowScope.NavBarAnimatedItem(
        initialSelected = initialSelected,
        item = item.bottomNavItemList[selectedIndex],
        rotated = rotated,
        shouldPlayUnselected = item.shouldPlayUnselected,
        onclick = remember(onclick, item) { { onclick(BottomNavActions.BottomTabClickedGroup(item.id)) } }
    )
}
