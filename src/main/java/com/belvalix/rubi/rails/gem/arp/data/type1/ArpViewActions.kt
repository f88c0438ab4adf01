/*
 * Closed Action hierarchy for the Arp view, with one singleton book-now action.
 */
package com.belvalix.rubi.rails.gem.arp.data.type1

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class ArpViewActions : Action {
    object TrainBookNowAction : ArpViewActions()
}
