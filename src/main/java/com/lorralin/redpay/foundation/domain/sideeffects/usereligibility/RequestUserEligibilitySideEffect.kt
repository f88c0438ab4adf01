/*
 * Watches the shared action-and-state stream for eligibility-check requests and may turn each one
 * into an eligibility-check action. Each request is handled in its own coroutine on the side
 * effect's scope. A request is acted on only if all of these hold: it names the fixed instrument
 * id, no check item exists yet for that id, and the instrument's data reports its app as
 * installed.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.usereligibility

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.CheckUserEligibilityAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.RequestCheckEligibilityAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class RequestUserEligibilitySideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_RUEC"
    override val TAG = tag

    init {
        // UNDISPATCHED runs the collector up to its first suspension before the constructor
        // returns, so requests emitted right after construction are not missed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RequestCheckEligibilityAction
            }
                .collect {
                    handleRequestCheckEligibilityAction(action = it.action as RequestCheckEligibilityAction, state = it.state)
                }
        }
    }

    private fun handleRequestCheckEligibilityAction(
        action: RequestCheckEligibilityAction, state: RedPayState
    ) {
        val phonePeId = 239
        scope.launch {
            // An existing check item for this id means a check was already recorded, so repeated
            // requests dispatch nothing.
            if (state.paymentInstrumentsState.userEligibilityCheckItems.containsKey(phonePeId)) return@launch
            if (action.instrumentId == phonePeId) {
                val phonePeItem =
                    state.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentInstrumentStates?.get(
                        action.instrumentId
                    )
                // A missing section, instrument, data or flag, or a false flag, ends without
                // dispatching. Only true dispatches the check.
                phonePeItem?.paymentInstrumentData?.isAppInstalled?.let {
                    if (it)
                        dispatch(
                            action = CheckUserEligibilityAction(
                                sectionId = action.sectionId,
                                instrumentId = action.instrumentId,
                                instrumentName = ""
                            )
                        )
                }
            }

        }
    }
}
