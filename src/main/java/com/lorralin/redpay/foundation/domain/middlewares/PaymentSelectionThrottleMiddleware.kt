/*
 * Throttles section selection, instrument selection, card validation and UPI-id regex validation,
 * so that one arriving under 500 ms after the previous one of any of these kinds is dropped. All
 * other actions pass through. The shared timestamp is refreshed on every such action, dropped or
 * not, so a stream faster than 500 ms stays suppressed.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

class PaymentSelectionThrottleMiddleware : RedPayMiddleware() {
    /**
     * Zero means no throttled action has been seen yet, so the first one always passes.
     */
    private var lastActionTimeMillis: Long = 0L

    override val TAG: String = "RED_PAY_MW_THROTTLE"

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        val currentTime = System.currentTimeMillis()
        // Actions arriving within 500 ms of the previous throttled action are dropped
        val isThrottlePeriodActive = lastActionTimeMillis != 0L && (currentTime - lastActionTimeMillis) < 500L

        when (action) {
            is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> {
                // The timestamp is set after the window check, so each action is measured against
                // the previous one. Example: actions at 1000, 1300 and 1700 ms; the second is
                // dropped, and the third is too, being 400 ms after the second.
                lastActionTimeMillis = System.currentTimeMillis()
                if (!isThrottlePeriodActive) {
                    next(action)
                }
            }
            is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> {
                lastActionTimeMillis = System.currentTimeMillis()
                val selectedSection = getState().paymentInstrumentsState.selectedPaymentSectionState
                val paymentInstrumentState = selectedSection?.selectedPaymentInstrumentState
                val currentInstrumentId = paymentInstrumentState?.instrumentId

                if (!isThrottlePeriodActive) {
                    next(action)
                } else {
                    val isCurrentSelectionProtected =
                        currentInstrumentId == 182 || currentInstrumentId == 187

                    val isNewSelectionProtected =
                        action.instrumentId == 182 || action.instrumentId == 187

                    // Inside the window the selection still passes when both the current and new
                    // instrument ids are among 182 and 187, or when the selected section has id
                    // 74; otherwise it is dropped.
                    if (isCurrentSelectionProtected && isNewSelectionProtected) {
                        next(action)
                    } else if (selectedSection?.sectionId == 74) {
                        next(action)
                    }
                }
            }
            is RedPayCardAction.ValidateCardDetailsAction -> {
                lastActionTimeMillis = System.currentTimeMillis()
                if (!isThrottlePeriodActive) {
                    next(action)
                }
            }
            is RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction -> {
                lastActionTimeMillis = System.currentTimeMillis()
                if (!isThrottlePeriodActive) {
                    next(action)
                }
            }
            else -> {
                next(action)
            }
        }
    }

}
