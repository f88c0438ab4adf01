/*
 * Sealed action type, so a when over its subclasses can be exhaustive.
 */
package com.belvalix.rubi.common.gems.srpAlternateOptions

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class AlternateOptionsAction : Action {
    /**
     * Carries the data of the item that was clicked.
     */
    class ItemOnClick(val itemData: ItemData) : AlternateOptionsAction()
}
