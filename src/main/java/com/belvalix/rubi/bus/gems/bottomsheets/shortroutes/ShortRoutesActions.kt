/*
 * Closed set of Action events that a when can match exhaustively: a slot click carries its
 * TimeSlot, while close, view-all and proceed are singletons with no data.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.shortroutes

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class ShortRoutesActions : Action {
    data class SlotClickedAction(val data: TimeSlot) : ShortRoutesActions()

    object CloseClickAction: ShortRoutesActions()

    object ViewAllClickedAction: ShortRoutesActions()

    object ProceedClickedAction: ShortRoutesActions()
}
