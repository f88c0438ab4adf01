/*
 * Decides whether a back press may continue down the middleware chain. While a web payment is in
 * progress for section 48, 65, 11 or 69, the back action is dropped. In every other case, and for
 * all other actions, it goes to next unchanged.
 */
package com.lorralin.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

class PaymentBackPressMiddleware(stateReserve: StateReserve<RedPaymentScreenState>) : BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {
    override val TAG = "PAY_MW_BP"
    override fun handle(
        action: Action,
        next: (action: Action) -> Unit,
        dispatch: (action: Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when(action){
            is RedPayNavigateAction.BackAction.OnBackPressedAction-> {
                // The section id comes from the in-progress payment's instrument data. A null at
                // any step never matches the listed sections, so back proceeds.
                val sectionId = getState().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId
                // A missing web state or progress flag counts as not in progress.
                val isWebPayment = getState().paymentCollectionInProgressState?.webState?.isInProgress ?: false
                // Back press is swallowed while a web payment of these sections is in progress
                if (isWebPayment && (sectionId == 48 ||
                            sectionId == 65 ||
                            sectionId == 11 ||
                            sectionId == 69)) {
                    // Returning without calling next means no later middleware or reducer sees
                    // this back press.
                    return
                } else { next(action) }
            }
            else -> {
                next(action)
            }

        }
    }
}
