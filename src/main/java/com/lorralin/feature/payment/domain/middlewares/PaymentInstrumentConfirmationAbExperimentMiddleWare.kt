/*
 * Handles the action that shows the payment instrument confirmation. It first dispatches an
 * analytics voucher action with the value "Yes" and then forwards the original action to next.
 * Every other action passes straight through unchanged.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentInstrumentConfirmationAbExperimentMiddleWare(stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    private fun handleOnPaymentInstrumentationClick(
        action: RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        // This is dispatched before next runs, so the analytics action is sent before the
        // confirmation action moves further down the chain.
        dispatch(PaymentAnalyticsAction.PaymentGenerateVoucherAction("Yes"))
        next(action)
    }

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when (action) {
            is RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction -> handleOnPaymentInstrumentationClick(
                action,
                next,
                dispatch,
                getState
            )
            else -> {
                next(action)
            }
        }
    }
}
