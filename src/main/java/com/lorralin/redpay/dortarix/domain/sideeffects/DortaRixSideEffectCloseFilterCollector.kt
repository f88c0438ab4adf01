package com.lorralin.redpay.dortarix.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseFilterCollector(private val downstream: FlowCollector<Upstream>) :
    FlowCollector<Upstream> {

    override suspend fun emit(value: Upstream) {
        // This is a type check only, so any CloseWebPaymentScreenAction passes and every other
        // action is dropped.
        if (value.action is RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
            downstream.emit(value)
    }
}
