/*
 * Reacts to process-payment actions taken from the shared action stream, each paired with the
 * state it was emitted with. A loaded response is parsed with Gson into a response type chosen by
 * the instrument id, or by the instrument's smart-intent flag, and each branch dispatches its own
 * follow-up actions: navigation, timer, pub-sub subscription, UI or error. Every branch that
 * finishes without throwing ends by dispatching the processed response, which is null when a
 * branch has nothing parsed to pass on. The three error actions become a toast, an abort, or both.
 * Parse and validation failures go through handleProcessingError, which dispatches the error
 * action that handle's last error case turns into the abort.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.processpayment

import com.google.gson.Gson
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Gson parses the raw response strings. resourceRepository supplies the generic toast text used
 * whenever no usable error message exists.
 */
class HandleProcessPaymentResultSideEffect(
    private val gson: Gson,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_HPP"

    /**
     * UNDISPATCHED runs the collector up to its first suspension before launch returns, so the
     * subscription to actionStates exists by the end of construction. The filter makes the cast in
     * collect always succeed.
     */
    init {
        // Handle every process payment action together with the state it was emitted with
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction.ProcessPaymentAction }
                .collect { handle(it.action as RedPayAction.ProcessPaymentAction, it.state) }
        }
    }

    /**
     * Only the loaded-response case launches its own coroutine, so parsing and the suspending
     * timeout query there do not hold up the collector. The error cases dispatch directly, and any
     * other ProcessPaymentAction subtype is ignored.
     */
    private fun handle(action: RedPayAction.ProcessPaymentAction, state: RedPayState) {
        when (action) {
            is RedPayAction.ProcessPaymentAction.ProcessPaymentResponseLoadedAction -> {
                scope.launch {
                    val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                    // Without an in-progress collection there is nothing to parse against, so the
                    // start is aborted and the final processed-response dispatch is skipped.
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                        return@launch
                    }
                    val instrumentId = action.instrumentId
                    // Conditions are tested top to bottom. The listed instrument ids win over the
                    // smart-intent flag, but id 250 is tested after it, so a 250 instrument whose
                    // flag is true takes the smart-intent branch.
                    val processPaymentResponse = when {
                        instrumentId == 192 -> {
                            // A missing orderId makes checkNotNull throw inside the coroutine,
                            // ending it before any action is dispatched.
                            val orderId = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData?.orderId)
                            val token = paymentCollectionInProgressState.createPaymentResponse.token

                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
                            dispatch(RedPayPubSubAction.SubscribeAction(orderId, token, PubSubMessageType.TRANSACTION))

                            // state is the snapshot taken with the action and is not re-read, so
                            // the timer is started only if it was not running at that moment.
                            if (!state.timerState.isTimerRunning) {
                                // The query suspends until data comes back. Only a null result
                                // falls back to 600000L, while a non-Long value would fail the
                                // cast.
                                val timerDuration = dispatchAndWaitForData(RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction()) as Long? ?: 600000L
                                dispatch(RedPayTimerAction.UpdateTimerTypeAction(RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC))
                                dispatch(RedPayTimerAction.StartTimerAction(timerDuration))
                            }

                            dispatch(RedPayNavigateAction.ShowUpiPaymentProgressAction)
                            // Nothing is parsed in this branch, so the processed response
                            // dispatched at the end is null.
                            null
                        }
                        instrumentId == 128 -> {
                            // runCatching turns a Gson parse exception into the onFailure path:
                            // the generic toast plus the processing error, with a null processed
                            // response.
                            runCatching { gson.fromJson(action.response, ProcessPaymentResponse.AmazonPayResponse::class.java) }.fold(
                                onSuccess = { amazonPayResponse ->
                                    dispatch(AmazonPayAction.HandleAmazonPayProcessPaymentResponseAction(amazonPayResponse))
                                    amazonPayResponse
                                },
                                onFailure = {
                                    handleProcessingError(action.response, null)
                                    null
                                }
                            )
                        }
                        // A parsed response counts only if hasError is false and intentUrl is
                        // non-empty. Otherwise its own errorMessage is offered to
                        // handleProcessingError.
                        instrumentId == 239 -> {
                            // Parse the response and invoke the intentUrl
                            runCatching { gson.fromJson(action.response, ProcessPaymentResponse.CredResponse::class.java) }.fold(
                                onSuccess = { credResponse ->
                                    if (!credResponse.hasError && !credResponse.intentUrl.isNullOrEmpty()) {
                                        dispatch(RedPayNavigateAction.OpenCredAppAction(credResponse.intentUrl))
                                    } else {
                                        // credResponse is still returned after this error path, so
                                        // the processed-response dispatch carries the parsed
                                        // object even though an error was raised.
                                        handleProcessingError(action.response, credResponse.errorMessage)
                                    }
                                    credResponse
                                },
                                onFailure = {
                                    handleProcessingError(action.response, null)
                                    null
                                }
                            )
                        }
                        instrumentId == 215 -> {
                            // Success needs both isConcluded and a non-blank redirectionUrl. Any
                            // other combination, such as a concluded response with a blank URL,
                            // gets the generic message, because null is passed as errorMessage.
                            runCatching { gson.fromJson(action.response, ProcessPaymentResponse.TngWalletTransactionStatusResponse::class.java) }.fold(
                                onSuccess = { tngResponse ->
                                    if (tngResponse.isConcluded && !tngResponse.redirectionUrl.isNullOrBlank()) {
                                        dispatch(RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(tngResponse.redirectionUrl))
                                    } else {
                                        handleProcessingError(action.response, null)
                                    }
                                    tngResponse
                                },
                                onFailure = {
                                    handleProcessingError(action.response, null)
                                    null
                                }
                            )
                        }
                        // Here a parse failure raises no error. Instead it dispatches the
                        // start-web-payment action that ActionUtilities builds from the
                        // in-progress instrument data, create-payment response and input data, and
                        // the input data must be non-null.
                        instrumentId == 182 || instrumentId == 187 -> {
                            runCatching { gson.fromJson(action.response, ProcessPaymentResponse.NoOtpResponse::class.java) }.fold(
                                onSuccess = { noOtpResponse ->
                                    dispatch(NoOtpAction.ProcessPaymentNoOtpResponseAction(noOtpResponse))
                                    noOtpResponse
                                },
                                onFailure = {
                                    val paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                                    val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                                    val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                    dispatch(ActionUtilities.getStartWebPaymentAction(paymentInstrumentData, createPaymentResponse, paymentCollectionInputData))
                                    null
                                }
                            )
                        }
                        // Comparing with true treats a null flag as false. This branch repeats the
                        // subscription and timer steps of the 192 branch, then dispatches the
                        // open-app action with the parsed intentUrl and packageName.
                        paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData.isUpiSmartIntentReady == true -> {
                            runCatching { gson.fromJson(action.response, ProcessPaymentResponse.SmartUpiResponse::class.java) }.fold(
                                onSuccess = { smartUpiResponse ->
                                    val orderId = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData?.orderId)
                                    val token = paymentCollectionInProgressState.createPaymentResponse.token

                                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
                                    dispatch(RedPayPubSubAction.SubscribeAction(orderId, token, PubSubMessageType.TRANSACTION))

                                    if (!state.timerState.isTimerRunning) {
                                        // Same timeout lookup as for id 192: only a null result
                                        // falls back to 600000L.
                                        val timerDuration = dispatchAndWaitForData(RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction()) as Long? ?: 600000L
                                        dispatch(RedPayTimerAction.UpdateTimerTypeAction(RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC))
                                        dispatch(RedPayTimerAction.StartTimerAction(timerDuration))
                                    }

                                    // Open the UPI app
                                    dispatch(
                                        RedPayNavigateAction.OpenUpiAppAction(
                                            smartUpiResponse.intentUrl,
                                            smartUpiResponse.packageName
                                        )
                                    )

                                    smartUpiResponse
                                },
                                onFailure = {
                                    handleProcessingError(action.response, null)
                                    null
                                }
                            )
                        }
                        instrumentId == 250 -> {
                            // getOrNull turns a parse failure into null, which then fails the
                            // status check and takes the error path.
                            val processPaymentDaviplataResponse = runCatching { gson.fromJson(action.response, ProcessPaymentDaviplataResponse::class.java) }.getOrNull()

                            // Only the exact string "SUCCESS" counts. For example, a status of
                            // "FAILED" with errorMessage "" uses the generic string as the toast
                            // text.
                            if(processPaymentDaviplataResponse?.paymentStatus == "SUCCESS") {
                                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                                // The parsed response is stored by this dispatch before the
                                // progress bar is hidden and the OTP screen is opened.
                                dispatch(RedPayAction.UpdateProcessPaymentResponseAction(processPaymentDaviplataResponse))
                                dispatch(RedPayNavigateAction.OpenVerifyOTPScreenAction)
                            } else {
                                val e = Exception(action.response)
                                // The toast text falls back to the generic string when the response
                                // carries no errorMessage. The raw response becomes the exception message.
                                dispatch(
                                    RedPayAction.ProcessPaymentAction.ErrorGeneratingOtpAction(
                                        e,
                                        processPaymentDaviplataResponse?.errorMessage.takeIf { !it.isNullOrBlank() } ?: resourceRepository.getString(R.string.something_went_wrong)
                                    )
                                )
                            }

                            // The result is null even on success, because the parsed response was
                            // already sent through UpdateProcessPaymentResponseAction.
                            null
                        }
                        else -> {
                            // Any other id whose smart-intent flag is not true ends up here. The
                            // throw ends the coroutine, so the processed-response dispatch below
                            // never happens.
                            throw NotImplementedError()
                        }
                    }

                    // Reached by every branch that returns, with a parsed object or null. Abort
                    // paths inside a branch do not stop this dispatch.
                    dispatch(RedPayAction.ProcessPaymentAction.UpdateProcessedProcessPaymentResponseAction(processPaymentResponse))
                }
            }

            is RedPayAction.ProcessPaymentAction.ErrorGeneratingOtpAction -> {
                // The toast text was resolved when the action was built, which includes the
                // fallback to the generic string.
                dispatch(RedPayUiAction.ShowToastAction(action.toastMessage))
                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionDueToInvalidApiResponseAction(action.exception))
            }

            is RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction -> {
                // API failures always show the generic string, then abort with the failure's
                // exception.
                dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.something_went_wrong)))
                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(action.exception))
            }

            is RedPayAction.ProcessPaymentAction.ErrorProcessingProcessPaymentResponseAction -> {
                // handleProcessingError has already shown the toast, so none is shown here.
                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionDueToInvalidApiResponseAction(action.exception))
            }
            else -> {}
        }
    }

    /**
     * The response string becomes the exception message. The progress bar is hidden before the
     * error action is dispatched, and handle's ErrorProcessing case turns that action into the
     * abort.
     */
    private fun handleProcessingError(response: String, errorMessage: String?) {
        // A null, empty or blank message, for example " ", falls back to the generic string.
        dispatch(RedPayUiAction.ShowToastAction(errorMessage.takeIf { !it.isNullOrBlank() } ?: resourceRepository.getString(R.string.something_went_wrong)))
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
        dispatch(RedPayAction.ProcessPaymentAction.ErrorProcessingProcessPaymentResponseAction(Exception(response)))
    }
}
