/*
 * Adjusts two actions before they reach the rest of the chain. A loaded instrument response is
 * forwarded as a copy that holds a new list of its instrument sections. A wallet balance request
 * is dropped for an activity booking whose total payable value is zero. All other actions are
 * forwarded unchanged.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentInstrumentsResponseMiddleware(
    private val resourceRepository: ResourceRepository,
    private val isActivityBooking: Boolean,
    stateReserve: StateReserve<RedPaymentScreenState>
) : BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG: String = "PAY_MW_PIR"

    // Passes the action on with a copy of the response holding a new list of its instrument sections
    private fun handlePaymentInstrumentsResponseLoadedAction(
        action: RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction,
        next: (Action) -> Unit
    ) = action.run {
        // toMutableList builds a new list, so the forwarded response does not share its section
        // list object with the incoming response.
        val list = paymentInstrumentsResponse.instrumentSections.toMutableList()
        val updatedCopy = paymentInstrumentsResponse.copy(instrumentSections = list)
        // Inside run, copy is the action's own copy, so only paymentInstrumentsResponse is
        // replaced and the other fields are kept.
        next(copy(paymentInstrumentsResponse = updatedCopy))
    }

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                handlePaymentInstrumentsResponseLoadedAction(action, next)
            }
            is RedPayWalletAction.GetWalletBalancesAction -> {
                // isActivityBooking is fixed when the middleware is built. A null orderState makes
                // the comparison false, so the call goes ahead. The match is exact: 0.0 drops the
                // request, while 0.01 forwards it.
                if (isActivityBooking && getState().orderState?.totalPayableValue == 0.0) {
                    // Do not make wallet balance call
                } else {
                    next(action)
                }
            }
            else -> next(action)
        }
    }
}
