/*
 * Runs UPI ID validation as a side effect on the shared action stream. An entered ID first gets a
 * local check for an "@" sign. An ID that passes triggers a remote validation request, and the
 * result becomes either a confirmed instrument or an error action. Each step dispatches the next
 * action instead of calling the next branch directly, so the chain passes back through the stream
 * and into the handler each time. One job field holds the remote request, so a newer request or an
 * abort action can cancel it.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.upi

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.UpdateUpiRegexValidationStateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpiAction.ValidateUpiIdAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.HideKeyboardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ShowToastAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The country code is sent with every remote validation request as the "countrycode" parameter.
 */
internal class ValidateUpiIdSideEffect(
    private val countryCode: String,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    /**
     * Holds the most recent remote validation coroutine; it is replaced on each
     * ValidateUpiIdAction and cancelled on AbortAction.
     */
    private var job: Job? = null
    /**
     * Matches a literal "@" anywhere in the text, so "name@bank" and even a lone "@" pass, while
     * "namebank" fails.
     */
    private val atSignRegex = "@".toRegex()


    override val TAG: String
        get() = "RED_PAY_SE_VA_UPI"

    /**
     * Each action arrives paired with the state emitted alongside it on the stream, and every
     * branch reads that snapshot rather than fresh state.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.UpiAction, state: RedPayState) {
        when (action) {
            // A reset needs no side effect here and is left to whatever consumes the action
            // itself.
            ResetRegexValidationStateAction -> Unit
            is ValidateEnteredUpiIdWithRegexAction -> scope.launch {
                // Only the "@" check decides validity; the result is always dispatched, valid or
                // not, so the state can show the regex outcome.
                val valid = atSignRegex.containsMatchIn(action.upiId)
                dispatch(
                    UpdateUpiRegexValidationStateAction(
                        sectionId = action.sectionId,
                        instrumentId = action.instrumentId,
                        upiId = action.upiId,
                        isValid = valid, action.isSaveUPIToggleEnabled
                    )
                )
            }

            is UpdateUpiRegexValidationStateAction -> {
                // The double-bang throws NullPointerException if no section, instrument or
                // validation state is selected; it is read before launching, so it reflects the
                // snapshot at dispatch time.
                val upiIdValidationState = state.paymentInstrumentsState.selectedPaymentSectionState
                    ?.selectedPaymentInstrumentState?.upiIdValidationState!!
                scope.launch {
                    if (action.isValid) {
                        // A request already loading for the same ID gets a "please wait" toast
                        // instead of a duplicate call; a different ID, or no load in progress,
                        // starts validation, and an invalid ID dispatches nothing.
                        if (upiIdValidationState.loading && upiIdValidationState.upiId == action.upiId) {
                            dispatch(ShowToastAction(resourceRepository.getString(R.string.please_wait)))
                        } else {
                            dispatch(
                                ValidateUpiIdAction(
                                    sectionId = action.sectionId,
                                    instrumentId = action.instrumentId,
                                    upiId = action.upiId, action.isSaveUPIToggleEnabled
                                )
                            )
                        }
                    }
                }
            }

            is ValidateUpiIdAction -> {
                // Cancels any previous request before starting a new one.
                job?.cancel()
                job = scope.launch {
                    // Progress is signalled before the request, and the later confirmation step
                    // checks that progress flag.
                    dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())
                    val params = HashMap<String, String>()
                    params["countrycode"] = countryCode
                    params["channelcode"] = "MOBILE_APP"
                    // The trimmed ID is sent, while the result actions below carry the untrimmed
                    // action.upiId.
                    params["vpa"] = action.upiId.trim()
                    params["pgtypeid"] = action.sectionId.toString()
                    params["bankid"] = action.instrumentId.toString()
                    params["CVersion"] = "2"
                    params["COS"] = "Android"
                    // Suspends until the repository returns a response; exactly one of the three
                    // handlers below matches it.
                    val response = redPayRepository.validateUpiId(params)
                    // The response data is the server's verdict and is passed on as isValid.
                    response.onSuccess {
                        dispatch(
                            UpiIdValidationCompletedAction(
                                upiId = action.upiId,
                                isValid = this.data,
                                isSaveUPIToggleEnabled = action.isSaveUPIToggleEnabled
                            )
                        )
                    }
                    // Every HTTP error status, including the two named server errors, ends in the
                    // same user-facing error action.
                    response.onError {
                        when (this.statusCode) {
                            StatusCode.InternalServerError -> Unit

                            StatusCode.BadGateway -> Unit

                            // the error description is built but not reported
                            else -> "${this.statusCode}, ${this.statusCode.code}, ${this.message()}"
                        }

                        dispatch(
                            ErrorValidatingUpiIdAction(
                                upiId = action.upiId,
                                exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                            )
                        )
                    }
                    // Failures thrown during the call are reported with the same error message as
                    // HTTP errors.
                    response.onException {
                        dispatch(
                            ErrorValidatingUpiIdAction(
                                upiId = action.upiId,
                                exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                            )
                        )
                    }

                }
            }

            is UpiIdValidationCompletedAction -> scope.launch {
                // checkNotNull throws IllegalStateException if the selected instrument or its
                // validation state has gone missing by the time the result arrives.
                if (action.isValid) {
                    val selectedPaymentInstrumentState = checkNotNull(
                        state.paymentInstrumentsState.selectedPaymentSectionState
                            ?.selectedPaymentInstrumentState
                    )
                    checkNotNull(selectedPaymentInstrumentState.upiIdValidationState)
                    // With an initial state whose inProgress is false, nothing is confirmed; with
                    // no initial state at all, null == false is false, so confirmation goes ahead.
                    if (state.paymentCollectionInitialState?.inProgress == false) return@launch
                    dispatch(PaymentInstrumentConfirmedAction)
                    dispatch(HideKeyboardAction)
                } else {
                    // A server verdict of "invalid" is reported exactly like a failed request.
                    dispatch(
                        ErrorValidatingUpiIdAction(
                            upiId = action.upiId,
                            exception = Exception(resourceRepository.getString(R.string.upi_id_error))
                        )
                    )
                }
            }

            is ErrorValidatingUpiIdAction -> Unit.also {
                //hide progress bar
                dispatch(ToggleProgressBarAndMessageAction(loading = false))
            }
        }
    }

    init {
        // UNDISPATCHED starts collecting right away, before the constructor returns, instead of
        // waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter guarantees the cast below always succeeds.
            actionStates.filter { it.action is RedPayPaymentInstrumentAction.UpiAction }
                .collect { handle(it.action as RedPayPaymentInstrumentAction.UpiAction, it.state) }
        }

        // An abort cancels only the remote request job; other coroutines launched by the handler
        // keep running.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<RedPayAction.AbortAction>()
                .collect { job?.cancel() }
        }
    }
}
