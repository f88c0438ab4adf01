/*
 * Redirects the international wallet status check navigation for the activities business unit.
 * When the unit is ACTIVITIES and the action has a non-empty order id, it dispatches the
 * activities post-booking screen action with that id in place of the original. Every other case
 * goes on to next.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentNavigationMiddleware(stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG: String = "PAY_MW_PNM"

    override fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState) {
        when (action) {
            is RedPayNavigateAction.OpenIntlWalletStatusCheckScreen -> {
                when {
                    // The business unit comes from state() rather than from getState. A null or
                    // empty orderId falls through to the else branch, so the !! below only runs
                    // after that check has passed.
                    state().businessUnit == BusinessUnit.ACTIVITIES && !action.orderId.isNullOrEmpty() -> {
                        dispatch(
                            PaymentNavigateAction.OpenActivitiesPostBookingScreenAction(
                                orderId = action.orderId!!
                            )
                        )
                    }
                    else -> next(action)
                }
            }
            else -> next(action)
        }
    }
}
