/*
 * Holds back a zero-payable instrument action while the state has no payment items, and replays it
 * through dispatch after the next payment-items-loaded action has been forwarded. Only the latest
 * held action is kept, because a later one overwrites it. One arriving after items exist is
 * forwarded at once and clears any held action.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Holds back a zero-payable instrument action until the payment items have been loaded.
 */
class ZeroPaymentInstrumentCacheMiddleware : RedPayMiddleware() {

    override val TAG: String = "RED_PAY_MW_ZPIC"

    private var pendingZeroPayableAction: RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction? = null

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when (action) {
            is RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction -> {
                val paymentItemsFromState = getState().paymentInstrumentsState.paymentItems

                if (paymentItemsFromState.isNullOrEmpty()) {
                    pendingZeroPayableAction = action
                } else {
                    next(action)
                    pendingZeroPayableAction = null
                }
            }
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                // Forwarded before the held action is sent, so that action follows the load down
                // the chain.
                next(action)

                pendingZeroPayableAction?.let { pendingAction ->
                    dispatch(pendingAction)
                    pendingZeroPayableAction = null
                }
            }
            else -> {
                next(action)
            }
        }
    }
}
