package com.lorralin.feature.payment.offlinevouchers.ui

import com.belvalix.rubi.crystals.foundation.crystal.Action

// Ignores the action; the amount highlighter has nothing to handle.
object AmountHighLighterComponentHandler : (Action) -> Unit {
    /**
     * Empty body so this object still fits any slot that expects an (Action) -> Unit.
     */
    override fun invoke(action: Action) {

    }
}
