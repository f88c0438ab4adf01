/*
 * Intercepts the request to show an instrument confirmation and always dispatches an analytics
 * voucher action first, with "No" or "Yes". For sections 48 and 65, it then dispatches the
 * instrument-confirmed action itself and does not forward the original, so no confirmation is
 * shown. All other sections, and all other actions, continue to next.
 */
package com.lorralin.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

class PaymentInstrumentConfirmationAbExperimentMiddleWare(stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {


    override fun handle(
        action: Action,
        next: (action: Action) -> Unit,
        dispatch: (action: Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when (action) {
            is RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction -> {
                // The section id is read from the selected instrument data. A null id falls to the
                // else branch, which shows the confirmation.
                val sectionId = getState().selectedPaymentInstrumentData?.sectionId

                if (sectionId == 48 || sectionId == 65) {
                    // These sections skip the confirmation and confirm the instrument directly

                    dispatch(
                        PaymentAnalyticsAction.PaymentGenerateVoucherAction(
                            "No"
                        )
                    )
                    // The analytics action is dispatched before confirmation, and the original
                    // action is dropped here because next is never called.
                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                } else {
                    // Every other section shows the confirmation
                    dispatch(
                        PaymentAnalyticsAction.PaymentGenerateVoucherAction(
                            "Yes"
                        )
                    )
                    // Forwarding comes after the "Yes" analytics dispatch, so the analytics action
                    // is sent before the confirmation action moves on.
                    next(action)
                }
            }

            else -> next(action)
        }
    }
}
