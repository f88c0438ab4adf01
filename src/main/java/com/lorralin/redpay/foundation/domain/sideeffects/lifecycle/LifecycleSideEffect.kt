/*
 * Watches the action-state stream and, on each resume lifecycle action, launches a check against
 * the state paired with it, dispatching a payment instrument state refresh when payment item 75
 * holds instrument state key 226.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.lifecycle

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class LifecycleSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {

    init {
        // On every resume, check whether the payment instrument states need a refresh
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayUiAction.LifecycleAction.OnResumeAction }
                .map { it.state }
                .collect { handle(it) }
        }
    }


    private fun handle(state: RedPayState): Job = scope.launch {
        // A null item map, no entry 75 or null instrument states all give false, so nothing is
        // dispatched.
        val showUPIAppTray =
            state.paymentInstrumentsState.paymentItems?.get(75)?.paymentInstrumentStates
                ?.containsKey(226) == true
        if (showUPIAppTray) {
            dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
        }
    }
}
