package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.actions.PaymentAction
import kotlinx.coroutines.flow.FlowCollector

class OfferSideEffectFilterCollector1<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the two order info actions pass; a value that is not ActionState.Always throws here.
        val action = (value as ActionState.Always<*, *>).action
        if (action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction ||
            action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction
        ) downstream.emit(value)
    }
}
