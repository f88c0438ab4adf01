/*
 * Wraps a collector and drops values whose action is an UpdateOfferComponentStateAction,
 * forwarding every other action, offer or not.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.actions.OfferAction
import kotlinx.coroutines.flow.FlowCollector

class OfferSideEffectFilterNotCollector3<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ActionState.Always makes the cast throw.
        if ((value as ActionState.Always<*, *>).action !is OfferAction.UpdateOfferComponentStateAction) downstream.emit(value)
    }
}
