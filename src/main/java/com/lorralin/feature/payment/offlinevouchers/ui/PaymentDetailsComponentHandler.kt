package com.lorralin.feature.payment.offlinevouchers.ui

import com.belvalix.rubi.crystals.foundation.crystal.Action

// Ignores the action; the payment details component has nothing to handle.
object PaymentDetailsComponentHandler : (Action)-> Unit{
    /**
     * Empty body so this object still fits any slot that expects an (Action) -> Unit.
     */
    override fun invoke(action: Action) {
    }
}
