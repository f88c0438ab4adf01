/*
 * Cold flow wrapper: nothing runs until collect is called, and then every upstream element goes
 * through a Filter2Collector wrapping the downstream collector, which alone decides what reaches
 * downstream.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Filter2Flow(
    private val upstream: Flow<ActionState.Always<out Action, out RedPaymentScreenState>>,
) : Flow<ActionState.Always<out Action, out RedPaymentScreenState>> {
    override suspend fun collect(
        collector: FlowCollector<ActionState.Always<out Action, out RedPaymentScreenState>>,
    ) = upstream.collect(Filter2Collector(collector))
}
