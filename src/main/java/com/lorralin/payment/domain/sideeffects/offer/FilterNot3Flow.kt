/*
 * Cold flow that collects upstream through a FilterNot3Collector on each collect, so downstream
 * sees every state except those carrying OfferAction.UpdateOfferComponentStateAction, in upstream
 * order.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNot3Flow(
    private val upstream: Flow<ActionState.Always<out Action, out RedPaymentScreenState>>,
) : Flow<ActionState.Always<out Action, out RedPaymentScreenState>> {
    override suspend fun collect(
        collector: FlowCollector<ActionState.Always<out Action, out RedPaymentScreenState>>,
    ) = upstream.collect(FilterNot3Collector(collector))
}
