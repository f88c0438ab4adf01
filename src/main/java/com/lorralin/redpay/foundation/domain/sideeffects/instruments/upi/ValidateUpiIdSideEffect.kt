/*
 * Drives UPI ID validation by reacting to UPI actions on the shared action and state stream and
 * answering with further dispatched actions. An entered ID first gets a local check that it
 * contains "@". That result comes back as UpdateUpiRegexValidationStateAction, which may then
 * trigger ValidateUpiIdAction. The network check through RedPayRepository ends in
 * UpiIdValidationCompletedAction or ErrorValidatingUpiIdAction. Those lead to instrument
 * confirmation or to hiding the progress bar. The network request runs in upiValidationJob, which
 * a newer ValidateUpiIdAction or an AbortAction cancels.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments.upi

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * countryCode is sent as "countrycode" in every validation request. The class returns nothing to
 * callers and reports all outcomes only by dispatching actions.
 */
class ValidateUpiIdSideEffect(
    private val countryCode: String,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_VA_UPI"

    /**
     * Matches any text containing "@" anywhere, so "name@bank" and even "@" pass while "namebank"
     * fails. Nothing before or after the "@" is checked.
     */
    private val upiIdRegex = "@".toRegex()

    /**
     * Holds the coroutine of the in-flight network validation only. The regex and completion
     * coroutines are launched untracked.
     */
    private var upiValidationJob: Job? = null

    init {
        // UNDISPATCHED runs the collector up to its first suspension right away, so the
        // subscription starts before the constructor returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayPaymentInstrumentAction.UpiAction }
                .collect {
                    // The cast cannot fail because the filter above lets only UpiAction instances
                    // through.
                    handle(
                        action = it.action as RedPayPaymentInstrumentAction.UpiAction,
                        state = it.state
                    )
                }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<RedPayAction.AbortAction>().collect {
                    // Abort stops only the pending network validation, so no result actions are
                    // dispatched for it. A no-op when no validation has started.
                    upiValidationJob?.cancel()
                }
        }
    }

    private fun handle(
        action: RedPayPaymentInstrumentAction.UpiAction,
        state: RedPayState
    ) {
        when (action) {
            is RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction -> {
                scope.launch {
                    // containsMatchIn searches the whole string rather than requiring a full
                    // match.
                    val isValid = upiIdRegex.containsMatchIn(action.upiId)
                    dispatch(
                        RedPayPaymentInstrumentAction.UpiAction.UpdateUpiRegexValidationStateAction(
                            sectionId = action.sectionId,
                            instrumentId = action.instrumentId,
                            upiId = action.upiId,
                            isValid = isValid
                        )
                    )
                }
            }

            is RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction -> {
                // Clears the progress bar and message that ValidateUpiIdAction switched on.
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }

            is RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction -> {
                scope.launch {
                    if (!action.isValid) {
                        dispatch(
                            RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction(
                                upiId = action.upiId,
                                exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                            )
                        )
                    } else {
                        // Throws IllegalStateException if the selected section, its selected
                        // instrument or that instrument's validation state is null.
                        val upiIdValidationState =
                            state.paymentInstrumentsState.selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState?.upiIdValidationState
                                ?: error("Required value was null.")
                        val inProgress =
                            state.paymentCollectionInitialState?.inProgress
                        // Only an explicit false stops here. When paymentCollectionInitialState is
                        // null, inProgress is null and confirmation still proceeds.
                        if (inProgress == false) return@launch
                        dispatch(
                            RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                        )
                        dispatch(RedPayUiAction.HideKeyboardAction)
                    }
                }
            }

            is RedPayPaymentInstrumentAction.UpiAction.ValidateUpiIdAction -> {
                // Cancelling first means a quickly retyped ID replaces the older request, and the
                // older one dispatches no stale result.
                upiValidationJob?.cancel()
                upiValidationJob = scope.launch {
                    dispatch(
                        RedPayAction.UpdatePaymentCollectionInitialStateProgressAction()
                    )
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.verifying_upi)
                        )
                    )
                    // The ID is trimmed only for the request, so " a@b " is sent as "a@b", while
                    // the dispatched result actions carry the untrimmed upiId.
                    val upiValidateRequestMap = HashMap<String, String>().apply {
                        put("countrycode", countryCode)
                        put("channelcode", "MOBILE_APP")
                        put("vpa", action.upiId.trim())
                        put("pgtypeid", action.sectionId.toString())
                        put("bankid", action.instrumentId.toString())
                        put("CVersion", "2")
                        put("COS", "Android")
                    }
                    val response = redPayRepository.validateUpiId(upiValidateRequestMap)
                    // On success the response body itself becomes isValid. A false body still goes
                    // through UpiIdValidationCompletedAction, which turns it into the error
                    // action.
                    if (response is ApiResponse.Success) {
                        dispatch(
                            RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction(
                                upiId = action.upiId,
                                isValid = response.data
                            )
                        )
                    }
                    // Every HTTP error status, including 500 and 502, ends in the same generic
                    // upi_id_error dispatch below. The when does not change the outcome.
                    if (response is ApiResponse.Failure.Error) {
                        when (response.statusCode) {
                            StatusCode.InternalServerError, StatusCode.BadGateway -> Unit
                            else -> {
                                // Error description is built but not used
                                "${response.statusCode}: ${response.statusCode.code} ${
                                    response.message()
                                }"
                            }
                        }
                        dispatch(
                            RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction(
                                upiId = action.upiId,
                                exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                            )
                        )
                    }
                    // Exceptions raised without an HTTP response get the same generic error as
                    // status errors.
                    if (response is ApiResponse.Failure.Exception) {
                        dispatch(
                            RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction(
                                upiId = action.upiId,
                                exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                            )
                        )
                    }
                }
            }

            is RedPayPaymentInstrumentAction.UpiAction.UpdateUpiRegexValidationStateAction -> {
                // Read from the state snapshot paired with this action, before the coroutine
                // launches. Throws NullPointerException if any link in the chain is null.
                val upiIdValidationState =
                    state.paymentInstrumentsState.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState?.upiIdValidationState!!
                scope.launch {
                    if (action.isValid) {
                        // Guards against a double submit. If the same ID is already being
                        // validated, the user is told to wait and no second request starts. A
                        // different ID proceeds, and its ValidateUpiIdAction cancels the old
                        // request.
                        if (upiIdValidationState.loading && upiIdValidationState.upiId == action.upiId) {
                            dispatch(
                                RedPayUiAction.ShowToastAction(
                                    message = resourceRepository.getString(R.string.please_wait)
                                )
                            )
                            return@launch
                        }
                        // An ID that fails the regex dispatches nothing further from here.
                        dispatch(
                            RedPayPaymentInstrumentAction.UpiAction.ValidateUpiIdAction(
                                sectionId = action.sectionId,
                                instrumentId = action.instrumentId,
                                upiId = action.upiId
                            )
                        )
                    }
                }
            }

            // Takes no action in this side effect.
            RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction -> Unit
        }
    }
}
