/*
 * Forwards a value only when its action is an OfferAction and drops all others; each value must be
 * an ActionState.Always or the cast throws.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.actions.OfferAction
import kotlinx.coroutines.flow.FlowCollector

class Filter3Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as ActionState.Always<*, *>).action is OfferAction) collector.emit(value)
    }
}
