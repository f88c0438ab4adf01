package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.actions.PaymentAction
import kotlinx.coroutines.flow.FlowCollector

class Filter2Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the two order info actions pass; values that are not ActionState.Always throw on
        // this cast.
        val action = (value as ActionState.Always<*, *>).action
        if (action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction ||
            action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction
        ) collector.emit(value)
    }
}
