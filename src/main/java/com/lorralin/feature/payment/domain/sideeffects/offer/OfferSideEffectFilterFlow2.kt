/*
 * A flow that passes on only those upstream pairs whose action is an OfferAction, by collecting
 * upstream through OfferSideEffectFilterCollector2.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfferSideEffectFilterFlow2(private val upstream: Flow<ActionState.Always<out Action, out RedPaymentScreenState>>) : Flow<ActionState.Always<out Action, out RedPaymentScreenState>> {
    /**
     * Each collect call subscribes upstream anew; the filtering happens inside the wrapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, out RedPaymentScreenState>>) = upstream.collect(OfferSideEffectFilterCollector2(collector))
}
