/*
 * One control row: an id of any type, a label, an action style, and a selection flag that defaults
 * to false.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.list.items.ActionType

data class ControlActionItem(
    val id: Any,
    val itemText: String,
    val actionType: ActionType,
    val isActionSelected: Boolean = false
) : Data
