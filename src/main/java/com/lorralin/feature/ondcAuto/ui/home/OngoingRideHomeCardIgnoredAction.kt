package com.lorralin.feature.ondcAuto.ui.home

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Stateless no-op, so one shared instance serves every card.
 */
internal object OngoingRideHomeCardIgnoredAction : (Action) -> Unit {
    override fun invoke(action: Action) {
        // Actions from the ongoing ride card are ignored here.
    }

}
