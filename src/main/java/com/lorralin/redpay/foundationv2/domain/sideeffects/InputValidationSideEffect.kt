/*
 * Collects the shared stream of action and state pairs, keeps the RedPay actions, and answers
 * phone number validation requests in a coroutine, handing the result back through the action's
 * CompletableDeferred. Only one validation job is tracked, and a new request cancels the one
 * before it.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.utilities.InputValidators
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class InputValidationSideEffect(
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_IN_VA"

    private var validationJob: Job? = null

    init {
        // UNDISPATCHED runs the coroutine at once on the calling thread up to its first
        // suspension, so collecting starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction }
                .collect { always ->
                    val action = always.action as RedPayAction
                    handle(action, always.state)
                }
        }
    }

    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.ValidatePhoneNumberAction -> {
                // A newer validation request supersedes any one still running
                validationJob?.cancel()
                // The job reads the state that came paired with this action, not any later state.
                validationJob = scope.launch {
                    // Throws IllegalStateException inside the job when the state has no input or
                    // no country phone code.
                    val countryCode = checkNotNull(state.input?.countryPhoneCode)
                    val validationData = InputValidators.isPhoneNumberValid(
                        action.phoneNumber,
                        countryCode
                    )
                    action.completableDeferred.complete(validationData)
                }
            }
            else -> {}
        }
    }
}
