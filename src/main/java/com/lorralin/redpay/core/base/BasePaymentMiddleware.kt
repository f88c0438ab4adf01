/*
 * Gives payment middleware subclasses read access to the current state held by the StateReserve
 * passed in at construction.
 */
package com.lorralin.redpay.core.base

import com.alrovex.flywheel.StateReserve
import com.lorralin.redpay.core.entities.interfaces.PaymentState
import com.lorralin.redpay.foundation.base.RedPayMiddleware

abstract class BasePaymentMiddleware<S: PaymentState>(
   private val stateReserve: StateReserve<S>
): RedPayMiddleware() {

    /**
     * Asks the reserve again on every call and keeps no copy here.
     */
    fun state(): S {
      return stateReserve.state()
   }
}
