/*
 * Runs a PhonePe SDK payment by reacting to actions dispatched in the RedPay action stream and
 * dispatching follow-up actions in response. A start action collects customer input from the
 * communicator, posts it to the repository for encrypted launch data, and asks the communicator
 * for an Intent. A later status check asks the repository for the transaction result and maps it
 * to a conclusion: success, web redirect, socket or pub-sub wait, failure or cancellation. The
 * encrypted response stored while building the Intent is shared state that the status check reads,
 * so a status check only has ids to send after a start flow reached that point. SDK availability
 * checks for one instrument id are also answered here.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.sdk

import android.content.Intent
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.PhonePeAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PhonePeInput
import com.lorralin.redpay.foundation.entities.data.PhonePeTransactionStatusConclusion
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.reqres.PhonePeEncryptedDataResponse
import com.lorralin.redpay.foundation.entities.reqres.TransactionStatusResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * PhonePeSideEffect : RedPaySideEffect implementation which will work with PhonePeCommunicator.
 */
internal class PhonePeSideEffect(private val communicator: PhonePeCommunicator,
                                 private val repository: RedPayRepository,
                                 private val resourceRepository: ResourceRepository,
                                 redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Backing value returned by the TAG override below.
     */
    private val tag = "RED_PAY_SE_PHONE_PE"
    override val TAG: String
        get() = tag

    /**
     * Both collectors start UNDISPATCHED, so each runs in the current thread up to its first
     * suspension and is already collecting when the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Pairs each PhonePe action with the state delivered alongside it; the cast is
            // guaranteed by the filter on the previous step.
            actionStates.filter { it.action is PhonePeAction }
                .collect {
                    handle(it.action as PhonePeAction, it.state)
                }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only the action is needed here, and availability checks for any other instrument id
            // are dropped before handle is reached.
            actionStates.map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                // PhonePe instrument id
                .filter { it.instrumentId == 164 }
                .collect { action ->
                    handle(action)
                }
        }
    }

    /**
     * Stays null until processPhonePeEncryptedDataResponse runs, which sets it even when the
     * Intent request later fails or times out.
     */
    private var phonePeEncryptedDataResponse: PhonePeEncryptedDataResponse? = null
    /**
     * The status-check branch reads this to get the order and transaction ids it sends to the
     * repository.
     */
    var encryptedDataResponse: PhonePeEncryptedDataResponse?
        get() = phonePeEncryptedDataResponse
        set(value) {
            phonePeEncryptedDataResponse = value
        }

    /**
     * Chooses a branch by action subtype. Branches that call the repository or communicator run
     * inside a new coroutine on scope; the SDK-open and status-loaded branches dispatch directly
     * in the caller's context.
     */
    private fun handle(action: PhonePeAction, currentState: RedPayState) {


        // Every error path in this class (input fetch, encrypted data, status check, missing
        // Intent) dispatches PhonePeTransactionErrorAction, so they all end here as a payment
        // cancellation carrying that exception.
        if (action is PhonePeAction.PhonePeTransactionErrorAction) {
            scope.launch {
                dispatch(
                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                        error = action.exception
                    )
                )
            }

        } else if (action is PhonePeAction.StartPhonePeFlowAction) {
            scope.launch {
                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        true,
                        resourceRepository.getString(R.string.redirecting_secure_gateway)
                    )
                )
                // The communicator is handed this deferred to complete; this coroutine then
                // suspends on it instead of using a callback.
                val result = CompletableDeferred<Result<PhonePeInput>>()
                communicator.getPhonePeInput(result)

                // Returns null either when 30 000 ms pass without completion or when the Result is
                // a failure, because getOrNull turns a failure into null; both cases report
                // missing input data.
                val phonePeInputResult = withTimeoutOrNull(30 * 1000L) {
                    result.await().getOrNull()
                }
                if (phonePeInputResult == null) {
                    dispatch(
                        RedPayAction.PaymentCollectionInputDataNotAvailableAction(
                            exception = NullPointerException("PhonePeInput is null")
                        )
                    )
                } else {
                    // Request body for the encrypted launch data, built from the start action's
                    // token and instrument data plus the customer fields just collected.
                    val reqMap = HashMap<String, String>()
                    reqMap["token"] = action.token
                    reqMap["bankID"] = action.paymentInstrumentData.instrumentId.toString()
                    reqMap["emailID"] = phonePeInputResult.email
                    reqMap["mobileNo"] = phonePeInputResult.mobilePhoneNumber
                    reqMap["customerName"] = phonePeInputResult.customerName
                    reqMap["IsPreferredPayment"] = (action.paymentInstrumentData.sectionId != action.paymentInstrumentData.preferredSectionId).toString()
                    // Success, Error and Exception are tested with separate ifs; only one can
                    // match, so exactly one path continues for these three response kinds.
                    val response =
                        repository.getEncryptedPhonePeCommunicationData(reqMap as Map<String, String>)
                    if (response is ApiResponse.Success) {
                        processPhonePeEncryptedDataResponse(response.data as PhonePeEncryptedDataResponse)
                    }
                    if (response is ApiResponse.Failure.Error) {
                        // Status 500 and 502 get fixed short messages; any other status is
                        // formatted by buildErrorMessage using '(' and "): " as separators.
                        val errMsg = when (response.statusCode) {
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                        }
                        dispatch(
                            PhonePeAction.PhonePeTransactionErrorAction(
                                exception = java.lang.Exception(
                                    errMsg
                                )
                            )
                        )
                    }
                    if (response is ApiResponse.Failure.Exception) {
                        // The stack trace is printed before the failure is turned into an error
                        // action, so the cause is logged even though the dispatched exception may
                        // wrap it.
                        response.exception.printStackTrace()
                        dispatch(
                            PhonePeAction.PhonePeTransactionErrorAction(
                                exception = response.exception as? Exception ?: Exception(
                                    response.exception
                                )
                            )
                        )
                    }
                }
            }
        } else if (action is PhonePeAction.OpenPhonePeSdkAction) {
            // This branch only shows the progress bar with no message; the Intent carried by the
            // action is not used here.
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true, null))
        } else if (action is PhonePeAction.CheckPhonePeTransactionStatusAction) {

            scope.launch {
                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        true,
                        resourceRepository.getString(R.string.verifying_payment_status)
                    )
                )
                // Without a stored response there are no ids to query, so the flow fails
                // immediately instead of calling the repository.
                val phonePeEncryptedDataResponse = this@PhonePeSideEffect.encryptedDataResponse
                if (phonePeEncryptedDataResponse == null) {
                    dispatch(
                        PhonePeAction.PhonePeTransactionErrorAction(
                            exception = Exception("phonePeEncryptedDataResponse is null")
                        )
                    )
                } else {
                    // The order and transaction ids from the earlier encrypted response identify
                    // the transaction whose status is requested.
                    val reqMap = HashMap<String, String>()
                    reqMap["paasOrderId"] = phonePeEncryptedDataResponse.orderId
                    reqMap["paasTransactionId"] = phonePeEncryptedDataResponse.transactionId

                    when (val response =
                        repository.checkPhonePeTransactionStatus(reqMap as Map<String, String>)) {
                        is ApiResponse.Success -> {
                            // The SDK's activity result code is passed along unchanged, because
                            // the conclusion logic in the status-loaded branch depends on it.
                            dispatch(
                                PhonePeAction.PhonePeTransactionStatusLoadedAction(
                                    transactionStatusResponse = response.data as TransactionStatusResponse,
                                    activityResultCode = action.resultCode
                                )
                            )
                        }

                        is ApiResponse.Failure.Error -> {
                            // Same message mapping as in the start flow: 500 and 502 are named,
                            // other codes go through buildErrorMessage.
                            val errMsg = when (response.statusCode) {
                                StatusCode.InternalServerError -> "InternalServerError"
                                StatusCode.BadGateway -> "BadGateway"
                                else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                            }
                            dispatch(
                                PhonePeAction.PhonePeTransactionErrorAction(
                                    exception = java.lang.Exception(
                                        errMsg
                                    )
                                )
                            )
                        }

                        is ApiResponse.Failure.Exception -> {
                            // Logged, then wrapped if needed in the same way as the start flow's
                            // exception case.
                            response.exception.printStackTrace()
                            dispatch(
                                PhonePeAction.PhonePeTransactionErrorAction(
                                    exception = response.exception as? Exception ?: Exception(
                                        response.exception
                                    )
                                )
                            )
                        }
                    }
                }
            }
        } else if (action is PhonePeAction.PhonePeTransactionStatusLoadedAction) {
            // The when below is order-sensitive. Example: status "PENDING" gives OPEN_SOCKET even
            // with a blank URL, while status "SUCCESS" with isConcluded false and a non-blank URL
            // gives OPEN_WEB.
            val transactionStatusResponse = action.transactionStatusResponse
            val activityResultCode = action.activityResultCode
            val conclusion: PhonePeTransactionStatusConclusion.Conclusion
            // Only set when the communicator decides the outcome; every other conclusion passes
            // null metadata onward.
            var transactionMetaData: Map<String, Any>? = null
            when {
                transactionStatusResponse.paymentStatus.equals("PENDING", true)     //Status Pending => Open Socket
                -> {
                    conclusion = PhonePeTransactionStatusConclusion.Conclusion.OPEN_SOCKET
                }


                // Reached only when the status is not PENDING; an unconcluded transaction that
                // still has a redirect URL continues in the web flow.
                !transactionStatusResponse.isConcluded &&
                        !transactionStatusResponse.redirectionUrl.isNullOrBlank() -> {
                    conclusion = PhonePeTransactionStatusConclusion.Conclusion.OPEN_WEB
                }

                // Any blank or null URL lands here, so the CANCELLED check and the communicator
                // call below always see a non-blank URL.
                transactionStatusResponse.paymentStatus.equals(
                    "FAILED",
                    true
                ) || transactionStatusResponse.redirectionUrl.isNullOrBlank() -> {
                    conclusion = PhonePeTransactionStatusConclusion.Conclusion.FAILED
                }

                // By this point the URL is non-blank and the OPEN_WEB check has already failed, so
                // isConcluded is true; in effect this tests only for result code 0.
                activityResultCode == 0 && transactionStatusResponse.isConcluded &&
                        !transactionStatusResponse.redirectionUrl.isNullOrBlank() -> {
                    conclusion = PhonePeTransactionStatusConclusion.Conclusion.CANCELLED
                }

                else -> {
                    // The communicator reads the redirect URL and returns a conclusion holder plus
                    // metadata; its conclusion may be any value handled below.
                    val result =
                        communicator.determinePhonePeTransactionStatus(transactionStatusResponse.redirectionUrl)
                    conclusion = result.first.conclusion
                    transactionMetaData = result.second
                }
            }
            // Every conclusion ends in exactly one dispatched action: completion, web payment,
            // pub-sub subscription, failure, cancellation or abort.
            when (conclusion) {
                PhonePeTransactionStatusConclusion.Conclusion.SUCCESS -> {
                    // The redirect URL and any metadata from the communicator are forwarded with
                    // the completion.
                    dispatch(
                        RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                            url = transactionStatusResponse.redirectionUrl,
                            data = transactionMetaData
                        )
                    )
                }
                PhonePeTransactionStatusConclusion.Conclusion.OPEN_WEB -> {
                    // A missing in-progress state or input data means there is nothing to
                    // continue, so the payment collection is aborted.
                    val paymentCollectionInProgressState: PaymentCollectionInProgressState? =
                        state().paymentCollectionInProgressState
                    // The in-progress state can exist while its input data is still null, so both
                    // values are checked.
                    val paymentCollectionInputData = paymentCollectionInProgressState?.paymentCollectionInputData

                    if (paymentCollectionInProgressState == null || paymentCollectionInputData == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                    } else {
                        dispatch(
                            ActionUtilities.getStartWebPaymentAction(
                                paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData,
                                createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse,
                                paymentCollectionInputData = paymentCollectionInputData,
                                url = transactionStatusResponse.redirectionUrl!!
                            )
                        )
                    }
                }
                // Prefers waiting for the result over pub-sub; without the needed data it falls
                // back to the web payment flow, and it aborts when no in-progress state exists.
                PhonePeTransactionStatusConclusion.Conclusion.OPEN_SOCKET -> {

                    val paymentCollectionInProgressState: PaymentCollectionInProgressState? =
                        state().paymentCollectionInProgressState

                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                    } else {
                        val orderId = paymentCollectionInProgressState.paymentCollectionInputData?.orderId
                        val token = paymentCollectionInProgressState.createPaymentResponse.token
                        // The flag defaults to false when any level of the selected-section chain
                        // is null, which forces the fallback below.
                        val isConnectSocketViaPubSub = state().paymentInstrumentsState.selectedPaymentSectionState
                            ?.selectedPaymentInstrumentState
                            ?.paymentInstrumentState?.paymentInstrumentData?.isPubSubEnabled ?: false

                        // Subscription needs both a known order id and pub-sub enabled on the
                        // selected instrument; otherwise the branch below runs.
                        if(orderId != null && isConnectSocketViaPubSub) {
                            dispatch(
                                RedPayPubSubAction.SubscribeAction(
                                    orderId = orderId,
                                    token = token,
                                    pubSubMessageType = PubSubMessageType.TRANSACTION
                                )
                            )
                        }else {
                            // Same input-data requirement as the OPEN_WEB branch, checked again
                            // here because this path can be reached with a null order id.
                            val paymentCollectionInputData = paymentCollectionInProgressState.paymentCollectionInputData
                            if (paymentCollectionInputData == null) {
                                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                            } else {
                                dispatch(
                                    ActionUtilities.getStartWebPaymentAction(
                                        paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData,
                                        createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse,
                                        paymentCollectionInputData = paymentCollectionInputData,
                                        url = transactionStatusResponse.redirectionUrl!!
                                    )
                                )
                            }
                        }
                    }

                }
                PhonePeTransactionStatusConclusion.Conclusion.FAILED -> {
                    // checkNotNull throws IllegalStateException if the order id or instrument data
                    // is missing, so no failure action is dispatched in that case.
                    val orderId = checkNotNull(state().orderState?.orderId)
                    val paymentInstrumentData =
                        checkNotNull(state().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData)
                    // The instrument name is formatted into the user message that suggests using
                    // another payment method.
                    val instrumentName = paymentInstrumentData.instrumentName
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                            orderId = orderId,
                            displayMessage = resourceRepository.getString(
                                R.string.unable_to_collect_payment_use_others,
                                instrumentName
                            ),
                            null,
                            error = Exception("Conclusion = FAILED")
                        )
                    )
                }
                // The cancellation is reported with a UserCancelledException instead of an error
                // taken from the response.
                PhonePeTransactionStatusConclusion.Conclusion.CANCELLED -> {
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                            error = UserCancelledException()
                        )
                    )
                }
            }

        }
    }


    /**
     * Answers one availability check. The returned Job is not used by the collector in init.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction): Job {
        return scope.launch {
            val result = CompletableDeferred<Result<Boolean>>()
            communicator.isAvailable(result)
            // Waits at most 10 000 ms. A failed Result and a timeout both give null, so the when
            // below maps true to AVAILABLE, false to NA and null to UNKNOWN.
            val isAvailable = withTimeoutOrNull(10 * 1000L) {
                result.await().getOrNull()
            }
            val sdkStatus = when (isAvailable) {
                true -> {
                    SdkStatus.AVAILABLE
                }
                false -> {
                    SdkStatus.NA
                }
                else -> {
                    SdkStatus.UNKNOWN
                }
            }
            // The section and instrument ids are copied from the request, so the status update
            // applies to the instrument that was checked.
            dispatch(
                RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                    sectionId = action.sectionId,
                    instrumentId = action.instrumentId,
                    sdkStatus = sdkStatus
                )
            )
        }
    }

    /**
     * Turns the encrypted launch data into an SDK Intent, then dispatches either the open-SDK
     * action or an error.
     */
    private suspend fun processPhonePeEncryptedDataResponse(phonePeEncryptedDataResponse: PhonePeEncryptedDataResponse) {

        // The communicator receives three provider and callback header values copied from the
        // response, together with the full response.
        val headers = HashMap<String, String>()
        headers["X-PROVIDER-ID"] = phonePeEncryptedDataResponse.xProvideId
        headers["X-CALLBACK-URL"] = phonePeEncryptedDataResponse.callBackUrl
        headers["X-CALLBACK-MODE"] = phonePeEncryptedDataResponse.callBackMode

        val result = CompletableDeferred<Result<Intent>>()
        // The response is stored before the Intent is requested, so a later status check can find
        // its order and transaction ids even if this Intent step fails.
        this.encryptedDataResponse = phonePeEncryptedDataResponse
        communicator.getIntent(headers, phonePeEncryptedDataResponse, result)
        // Waits up to 10 000 ms for the communicator to complete the deferred.
        val intentResultContainer = withTimeoutOrNull(10 * 1000L) {
            result.await()
        }
        // A timeout gives a null container and a failed Result gives null from getOrNull; both
        // lead to the "Intent not available" error, which the error branch turns into a
        // cancellation.
        val intent = intentResultContainer?.getOrNull()
        if (intent != null) {
            dispatch(
                PhonePeAction.OpenPhonePeSdkAction(
                    intent = intent
                )
            )
        } else {
            dispatch(
                PhonePeAction.PhonePeTransactionErrorAction(
                    exception = Exception("Intent not available")
                )
            )
        }
    }
}
