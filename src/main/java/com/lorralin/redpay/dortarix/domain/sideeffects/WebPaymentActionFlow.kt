/*
 * Cold flow stage: each collect call collects the source again, routing every item through
 * WebPaymentActionCollector so that collectors see only web payment actions.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class WebPaymentActionFlow(private val source: ActionStateFlow) :
    ActionStateFlow {
    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, out RedPayState>>) {
        source.collect(WebPaymentActionCollector(collector))
    }

}
