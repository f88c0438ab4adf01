/*
 * Drops values whose action is OfferAction.UpdateOfferComponentStateAction and forwards everything
 * else, other OfferAction types included.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.actions.OfferAction
import kotlinx.coroutines.flow.FlowCollector

class FilterNot3Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not ActionState.Always makes this cast throw.
        if ((value as ActionState.Always<*, *>).action !is OfferAction.UpdateOfferComponentStateAction) collector.emit(
            value
        )
    }
}
