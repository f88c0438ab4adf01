/*
 * Throttles payment selection and card or UPI validation actions with one shared 500 ms timer, and
 * other actions pass straight through. Each throttled action stamps lastActionTime whether or not
 * it is forwarded. The window is therefore measured from the last attempt, not from the last
 * forwarded action.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentSelectionThrottleMiddleware : RedPayMiddleware() {
    /**
     * Zero means no throttled action has arrived yet, so the first one always passes.
     */
    private var lastActionTime = 0L
    override val TAG: String = "RED_PAY_MW_THROTTLE"
    override fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState) {
        val now = System.currentTimeMillis()
        val timeDiff = now - lastActionTime
        // This is computed before any branch resets the timer. Example: actions at 1000 and 1300
        // are 300 apart, so the second is dropped. An action at 1700 is 400 after 1300, so it is
        // dropped too.
        val shouldPass = lastActionTime == 0L || timeDiff >= 500L

        when (action) {
            is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> {
                lastActionTime = System.currentTimeMillis()
                if (shouldPass) next(action)
            }

            is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> {
                lastActionTime = System.currentTimeMillis()

                val selectedPaymentSectionState = getState().paymentInstrumentsState.selectedPaymentSectionState
                val selectedPaymentInstrumentState = selectedPaymentSectionState?.selectedPaymentInstrumentState

                val instrumentId = selectedPaymentInstrumentState?.instrumentId

                // Special case: allow switching between instruments 182 and 187 even when throttled
                val isSpecialCase = (instrumentId == 182 || instrumentId == 187) &&
                        (action.instrumentId == 182 || action.instrumentId == 187)

                // Always allow if the selected section is 74
                val isPayLaterSection = selectedPaymentSectionState?.sectionId == 74

                // Apart from timing, an instrument selection also passes under either exception
                // computed above.
                if ((shouldPass || isSpecialCase || isPayLaterSection)) {
                    next(action)
                }
            }

            // These are in response to details entered by the user
            is RedPayCardAction.ValidateCardDetailsAction -> {
                // Validation shares the timer with the selection actions, so a validation within
                // 500 ms of a selection is dropped as well.
                lastActionTime = System.currentTimeMillis()
                if (shouldPass) next(action)
            }
            is RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction -> {
                lastActionTime = System.currentTimeMillis()
                if (shouldPass) next(action)
            }

            else -> next(action)
        }
    }
}
