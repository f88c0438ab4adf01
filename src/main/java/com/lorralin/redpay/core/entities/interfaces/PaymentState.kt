package com.lorralin.redpay.core.entities.interfaces

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * A payment screen's state that carries the RedPay state, so the payment side effects can lift
 * RedPay's action states into it.
 */
interface PaymentState : State {
    val redPayState: RedPayState

    /**
     * This state with [redPayState] in place of the one it holds.
     */
    fun copyRedPayState(redPayState: RedPayState): PaymentState
}
