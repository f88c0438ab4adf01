/*
 * Forwards to the downstream collector only the values whose action is an OfferAction, skipping
 * all others.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.actions.OfferAction
import kotlinx.coroutines.flow.FlowCollector

class OfferSideEffectFilterCollector3<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an ActionState.Always makes this cast throw.
        if ((value as ActionState.Always<*, *>).action is OfferAction) downstream.emit(value)
    }
}
