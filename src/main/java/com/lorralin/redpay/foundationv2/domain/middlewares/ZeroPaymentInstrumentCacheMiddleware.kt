/*
 * Holds a zero-payable instrument action that arrives before any payment items exist, and
 * dispatches it after a PaymentItemsLoadedAction has been forwarded. Only one action is held at a
 * time, and a later one replaces it.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.PaymentItemsLoadedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class ZeroPaymentInstrumentCacheMiddleware : RedPayMiddleware() {
    private var pendingZeroPayableAction: SetZeroPayablePaymentInstrumentAction? = null
    override val TAG: String = "RED_PAY_MW_ZPIC"
    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when(action){
            is SetZeroPayablePaymentInstrumentAction -> {
                val paymentItems = getState.invoke().paymentInstrumentsState.paymentItems
                // Null and an empty list both count as not loaded.
                if (paymentItems.isNullOrEmpty()){
                    // Hold the action until payment items are loaded
                    pendingZeroPayableAction = action
                } else {
                    next(action)
                    // Forwarding directly makes any older held action stale, so it is dropped.
                    pendingZeroPayableAction = null
                }
            }

            is PaymentItemsLoadedAction -> {
                // The load is forwarded first, so it goes on before the held action is sent with
                // dispatch.
                next(action)
                pendingZeroPayableAction?.let {
                    dispatch(it)
                    pendingZeroPayableAction = null
                }
            }

            else -> {
                next(action)
            }
        }
    }
}
