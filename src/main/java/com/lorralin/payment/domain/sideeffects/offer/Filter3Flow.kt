/*
 * Cold flow that, on each collect, collects upstream through a Filter3Collector, so downstream
 * receives only states whose action is an OfferAction, in upstream order on the collecting
 * coroutine.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Filter3Flow(
    private val upstream: Flow<ActionState.Always<out Action, out RedPaymentScreenState>>,
) : Flow<ActionState.Always<out Action, out RedPaymentScreenState>> {
    override suspend fun collect(
        collector: FlowCollector<ActionState.Always<out Action, out RedPaymentScreenState>>,
    ) = upstream.collect(Filter3Collector(collector))
}
