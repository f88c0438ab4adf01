/*
 * Turns any list item action into a request for the opposite of the captured checked value.
 */
package com.lorralin.core.uistate.busdetails.ui

import com.belvalix.rubi.crystals.list.items.ListItemAction

class ListItemToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) {
    operator fun invoke(it: ListItemAction) {
        // The captured checked never changes, so true sends false on every call.
        onCheckedChange(!checked)
    }
}
