/*
 * Declares a flywheel State that carries a RedPayState and can return a copy with it replaced.
 */
package com.lorralin.redpay.corev2.entities.interfaces

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

interface PaymentState : State {
    val redPayState: RedPayState
    fun copyRedPayState(redPayState: RedPayState): PaymentState
}
