/*
 * Resets the shared selected index to 0 whenever a list item or its action is clicked.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.runtime.MutableIntState
import com.belvalix.rubi.crystals.list.items.ListItemAction

internal class ClearSelectionOnAction(
    private val selectedIndex: MutableIntState
) : (ListItemAction) -> Unit {
    override fun invoke(action: ListItemAction) {
        // Both action kinds write the same value.
        when (action) {
            is ListItemAction.ItemClicked -> selectedIndex.intValue = 0
            is ListItemAction.actionClicked -> {
                selectedIndex.intValue = 0
            }
        }
    }
}
