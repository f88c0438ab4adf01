/*
 * Hides the progress bar and message, then marks the payment instrument unconfirmed, each time an
 * abort action appears on the action-state stream. The two dispatches always go out in that order.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AbortSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_ABORT"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread until its first suspension,
        // so collection has already started when init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction.AbortAction }
                .collect {
                    // Passing false switches the progress bar and message off.
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(false)
                    )
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction
                    )
                }
        }
    }
}
