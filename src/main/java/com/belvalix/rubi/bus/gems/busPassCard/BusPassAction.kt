/*
 * Declares two Action subtypes for clicks, each carrying the Int position of the clicked item.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface BusPassAction : Action {
    class ItemClicked(val position : Int) : BusPassAction
    class CtaActionClicked(val position: Int) : BusPassAction
}
