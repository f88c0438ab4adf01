/*
 * Watches for resume lifecycle actions and decides, from the state carried with each one, whether
 * to request a refresh of payment instrument states. Collection starts at construction, and each
 * matching state goes to handle, which launches its own job in the shared scope.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.lifecycle

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LifecycleSideEffect(
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = tag

    private val tag = "PAY_SE_LC"

    init {
        // UNDISPATCHED runs the collector in the caller's thread until its first suspension, so
        // collection is under way before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayUiAction.LifecycleAction.OnResumeAction
            }.map {
                it.state
            }.collect {
                handle(it)
            }
        }
    }

    /**
     * A null paymentItems, a missing entry or a missing state map makes the check false, so no
     * action is dispatched.
     */
    private fun handle(state: RedPayState): Job = scope.launch {
        // Refresh instrument states when section 75 contains instrument 226
        if (state.paymentInstrumentsState.paymentItems?.get(75)?.paymentInstrumentStates?.containsKey(
                226
            ) == true
        ) {
            dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
        }
    }
}
