/*
 * Actions a bottom bar can emit: a plain tab click or a grouped tab click, each carrying an id.
 */
package com.belvalix.rubi.common.gems.bottomnav

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class BottomNavActions : Action {
    class BottomTabClicked(val id: Any) : BottomNavActions()
    class BottomTabClickedGroup(val id: Any) : BottomNavActions()
}
