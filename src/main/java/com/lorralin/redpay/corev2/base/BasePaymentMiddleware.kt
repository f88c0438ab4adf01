/*
 * Gives payment middleware read access to the current payment state kept in the state reserve it
 * receives.
 */
package com.lorralin.redpay.corev2.base

import com.alrovex.flywheel.StateReserve
import com.lorralin.redpay.corev2.entities.interfaces.PaymentState
import com.lorralin.redpay.foundationv2.base.RedPayMiddleware

abstract class BasePaymentMiddleware<S: PaymentState>(
    private val stateReserve: StateReserve<S>,
) : RedPayMiddleware() {

    fun state() = stateReserve.state()

}
