/*
 * Answers phone-number validation requests from the shared action-state stream: for each
 * ValidatePhoneNumberAction, the number is checked against the country phone code in the state
 * paired with that action. The result goes back through the action's CompletableDeferred. Only the
 * newest request runs, and other actions are ignored.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.InputValidators
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class InputValidationSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_IN_VA"

    private var validationJob: Job? = null

    init {
        // UNDISPATCHED runs this coroutine at once, up to its first suspension, so collection of
        // actionStates has started before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction }
                .collect { (action, state) ->
                    action as RedPayAction
                    when (action) {
                        is RedPayPaymentInstrumentAction.ValidatePhoneNumberAction -> {
                            // A new request cancels the previous job; if that job had not yet
                            // completed its deferred, the deferred stays uncompleted.
                            validationJob?.cancel()
                            validationJob = scope.launch {
                                // checkNotNull throws IllegalStateException if input or its code
                                // is null, which ends this job without completing the deferred.
                                val countryPhoneCode = checkNotNull(state.input?.countryPhoneCode)
                                action.completableDeferred.complete(
                                    InputValidators.isPhoneNumberValid(
                                        action.phoneNumber,
                                        countryPhoneCode
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

}
