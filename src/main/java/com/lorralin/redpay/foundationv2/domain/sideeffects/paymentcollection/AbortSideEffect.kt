/*
 * Reacts to each abort action arriving on the inherited action-state stream by hiding the progress
 * bar and message, then marking the payment instrument as unconfirmed. The collector is started in
 * init, so these reactions are live from construction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AbortSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_ABORT"

    init {
        // UNDISPATCHED runs the coroutine in the caller's thread until its first suspension, so
        // collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayAction.AbortAction }.collect {
                val action = (it.action as RedPayAction.AbortAction)
                val state = it.state
                handle(action, state)
            }
        }
    }

    /**
     * The two dispatches always go out in this order: progress UI off first, then the instrument
     * unconfirmed.
     */
    private fun handle(action: RedPayAction.AbortAction, state: RedPayState) {
        dispatch(
            action = RedPayUiAction.ToggleProgressBarAndMessageAction(false)
        )
        dispatch(
            action = RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction
        )
    }
}
