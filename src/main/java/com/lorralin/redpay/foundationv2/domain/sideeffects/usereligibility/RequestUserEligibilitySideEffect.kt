/*
 * Listens to the combined action-and-state stream for eligibility check requests and turns a
 * qualifying one into a CheckUserEligibilityAction carrying the same section and instrument ids. A
 * request qualifies when no eligibility entry for 239 exists yet, it targets instrument 239, and
 * that instrument's data reports the app as installed. Collection starts in the constructor, and
 * each matching action is handled in its own child coroutine.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class RequestUserEligibilitySideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_RUEC"

    init {
        // UNDISPATCHED runs the body at once on the constructing thread up to its first
        // suspension, so collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { actionState ->
                (actionState.action is RedPayPaymentInstrumentAction.RequestCheckEligibilityAction)
            }.collect { actionState ->
                val action = actionState.action as RedPayPaymentInstrumentAction.RequestCheckEligibilityAction
                val state = actionState.state
                // Launching per action lets the collector take the next action without waiting for
                // this check to finish.
                scope.launch {
                    val userEligibilityCheckItems =
                        state.paymentInstrumentsState.userEligibilityCheckItems
                    // Only instrument 239 is checked, and only once per state
                    if (!userEligibilityCheckItems.containsKey(239)) {
                        if (action.instrumentId == 239) {
                            // A missing section, instrument or instrument data anywhere in this
                            // chain counts as not installed, so nothing is dispatched.
                            val isAppInstalled = state.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                                ?.paymentInstrumentStates?.get(action.instrumentId)
                                ?.paymentInstrumentData?.isAppInstalled ?: false
                            if (isAppInstalled) {
                                // Only the section and instrument ids are carried over from the
                                // request.
                                val dispatchAction =
                                    RedPayPaymentInstrumentAction.CheckUserEligibilityAction(
                                        sectionId = action.sectionId,
                                        instrumentId = action.instrumentId,
                                        instrumentName = "",
                                    )
                                dispatch(dispatchAction)
                            }
                        }
                    }
                }
            }
        }
    }
}
