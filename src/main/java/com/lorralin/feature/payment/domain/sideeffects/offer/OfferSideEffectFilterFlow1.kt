/*
 * A flow that, on each collect call, collects its upstream through an
 * OfferSideEffectFilterCollector1 wrapped around the caller's collector.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfferSideEffectFilterFlow1(private val upstream: Flow<ActionState.Always<out Action, out RedPaymentScreenState>>) : Flow<ActionState.Always<out Action, out RedPaymentScreenState>> {
    /**
     * Nothing runs until collect is called, and each call starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, out RedPaymentScreenState>>) = upstream.collect(OfferSideEffectFilterCollector1(collector))
}
