/*
 * Defines header actions; HeaderTabClicked carries the clicked tab's id, typed as Any.
 */
package com.belvalix.rubi.common.gems.headernav

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class HeaderActions : Action {
    class HeaderTabClicked(val id: Any) : HeaderActions()
}
