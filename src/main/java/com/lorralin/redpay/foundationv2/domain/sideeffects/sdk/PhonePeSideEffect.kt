/*
 * Runs a PhonePe payment as a side effect: it listens to the shared action stream and answers each
 * PhonePe action by dispatching new actions. A start action gets customer input from the
 * communicator, asks the repository for encrypted PhonePe data, keeps that response in a field and
 * turns it into an SDK intent. A later status-check action reads that field back, so it needs an
 * earlier start that got a successful response. Loaded status results are mapped to a conclusion
 * that completes, fails or cancels the payment, reopens a web payment or subscribes to pub/sub. A
 * second collector answers SDK availability checks for one instrument id with an SDK status
 * update.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.sdk

import android.app.Activity
import android.content.Intent
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundationv2.entities.actions.PhonePeAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PhonePeInput
import com.lorralin.redpay.foundationv2.entities.data.PhonePeTransactionStatusConclusion.Conclusion
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.reqres.PhonePeEncryptedDataResponse
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStatusResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import java.util.HashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Takes the communicator for SDK calls, the repository for PhonePe network calls and the resource
 * repository for user-facing strings; the services object is only passed on to the base class.
 */
class PhonePeSideEffect(
    private val phonePeCommunicator: PhonePeCommunicator,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_PHONE_PE"
    /**
     * Holds the encrypted data from the last successful start request. It is assigned only there
     * and read only by the status check, which needs its order and transaction ids. It is null
     * until a start succeeds, and a check made before then dispatches a transaction error.
     */
    private var encryptedDataResponse: PhonePeEncryptedDataResponse? = null

    init {
        /**
         * Phone Pe
         */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PhonePeAction }
                .collect { actionState ->
                    when (val action = actionState.action as PhonePeAction) {
                        is PhonePeAction.PhonePeTransactionErrorAction -> {
                            // A PhonePe transaction error, including the ones dispatched further
                            // down in this collector, is reported to the payment flow as a
                            // cancellation that carries the original exception.
                            scope.launch {
                                dispatch(
                                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                        error = action.exception
                                    ),
                                )
                            }
                        }

                        is PhonePeAction.StartPhonePeFlowAction -> {
                            // The work runs in its own coroutine so that the 30 and 10 second
                            // waits and the network call below do not hold up the collector for
                            // later actions.
                            scope.launch {
                                dispatch(
                                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                                        loading = true,
                                        text = resourceRepository.getString(R.string.redirecting_secure_gateway),
                                    )
                                )

                                /*
                                    Fetch PhonePeInput from the communicator
                                 */
                                val deferredPhonePeInput = CompletableDeferred<Result<PhonePeInput>>()
                                // The communicator completes the deferred with a Result, and
                                // awaiting that deferred is what ties the callback-style call to
                                // this coroutine.
                                phonePeCommunicator
                                    .getPhonePeInput(deferredPhonePeInput)
                                // The value is null both after a 30 000 ms timeout and after a
                                // failed Result. Either case leads to the same input-not-available
                                // action and ends this launch before any request is made.
                                val phonePeInput = withTimeoutOrNull(30_000) {
                                    deferredPhonePeInput
                                        .await()
                                        .getOrNull()
                                } ?: run {
                                    // The NullPointerException only carries the reason; the
                                    // dispatched action reports that the input data was not
                                    // available.
                                    dispatch(
                                        RedPayAction
                                            .PaymentCollectionInputDataNotAvailableAction(
                                                exception = NullPointerException("PhonePeInput is null"),
                                            ),
                                    )
                                    return@launch
                                }

                                // This is read from the current state at the moment the request is
                                // built, not taken from the action.
                                val selectedPaymentSectionState =
                                    state().paymentInstrumentsState.selectedPaymentSectionState
                                // These are the request parameters for the encrypted data call,
                                // and the keys are sent exactly as written, including their mixed
                                // casing.
                                val params = HashMap<String, String>()
                                params["token"] = action.token
                                params["bankID"] = action.paymentInstrumentData.instrumentId.toString()
                                params["emailID"] = phonePeInput.email
                                params["mobileNo"] = phonePeInput.mobilePhoneNumber
                                params["customerName"] = phonePeInput.customerName
                                // For example, a section id A with a selected instrument section
                                // id A gives "true", while B gives "false". When the selected
                                // section state is null, both sides are null and therefore equal,
                                // which also gives "true".
                                params["isSelectedFromUpFront"] =
                                    if (selectedPaymentSectionState?.sectionId ==
                                        selectedPaymentSectionState
                                            ?.selectedPaymentInstrumentState
                                            ?.paymentInstrumentState
                                            ?.paymentInstrumentData
                                            ?.sectionId
                                    ) "true" else "false"
                                // This is the string form of the boolean. For example, section id
                                // 3 with preferred section id 5 gives "true", and equal ids give
                                // "false".
                                params["IsPreferredPayment"] =
                                    (action.paymentInstrumentData.sectionId !=
                                            action.paymentInstrumentData.preferredSectionId).toString()
                                // This makes the network call with the parameters above; the
                                // result is a success, an error response or an exception.
                                val response = redPayRepository
                                    .getEncryptedPhonePeCommunicationData(params)

                                // Only a successful response is stored and turned into an intent;
                                // failures skip this block and are handled by the when below.
                                if (response is ApiResponse.Success) {
                                    val phonePeEncryptedDataResponse: PhonePeEncryptedDataResponse =
                                        response.data
                                    // The response is stored before the intent is requested, so a
                                    // later status check can use its order and transaction ids
                                    // even if getting the intent fails.
                                    encryptedDataResponse = phonePeEncryptedDataResponse
                                    val headers = HashMap<String, String>()
                                    // All three header values come straight from the encrypted
                                    // data response and are handed to the communicator together
                                    // with that response.
                                    headers["X-PROVIDER-ID"] =
                                        phonePeEncryptedDataResponse.xProvideId
                                    headers["X-CALLBACK-URL"] =
                                        phonePeEncryptedDataResponse.callBackUrl
                                    headers["X-CALLBACK-MODE"] =
                                        phonePeEncryptedDataResponse.callBackMode

                                    // A fresh deferred is created for each attempt, so a result
                                    // from an earlier start cannot complete this wait.
                                    val intentDeferred = CompletableDeferred<Result<Intent>>()
                                    phonePeCommunicator.getIntent(
                                        headers = headers,
                                        response = phonePeEncryptedDataResponse,
                                        completableDeferred = intentDeferred,
                                    )

                                    // Both a timeout after 10 000 ms and a failed Result give null
                                    // here.
                                    val intent = withTimeoutOrNull(10_000) {
                                        intentDeferred.await().getOrNull()
                                    }

                                    // With an intent, the SDK open action is dispatched; without
                                    // one, a transaction error is dispatched instead.
                                    intent?.let {
                                        dispatch(PhonePeAction.OpenPhonePeSdkAction(intent = it))
                                    } ?: run {
                                        dispatch(
                                            PhonePeAction.PhonePeTransactionErrorAction(
                                                exception = Exception("Intent not available")
                                            )
                                        )
                                    }
                                }

                                // This runs after the success block above. Success has nothing
                                // more to do, so only the two kinds of failure are handled here.
                                when (response) {
                                    is ApiResponse.Failure.Error -> {
                                        // Internal server error and bad gateway map to fixed
                                        // names; any other status code is passed to
                                        // buildErrorMessage with '(' and "): " as the separators.
                                        val exceptionString = when (response.statusCode) {
                                            StatusCode.InternalServerError -> "InternalServerError"
                                            StatusCode.BadGateway -> "BadGateway"
                                            else -> response.buildErrorMessage(
                                                StringBuilder(),
                                                '(',
                                                "): ",
                                                response
                                            )
                                        }

                                        // The stored encrypted response is not touched on failure,
                                        // so it still holds whatever an earlier successful start
                                        // left there.
                                        dispatch(
                                            PhonePeAction.PhonePeTransactionErrorAction(
                                                exception = Exception(exceptionString)
                                            )
                                        )
                                        return@launch
                                    }

                                    is ApiResponse.Failure.Exception -> {
                                        // The throwable is printed first. It is then passed on
                                        // unchanged when it is already an Exception and wrapped
                                        // otherwise, because the error action takes an Exception.
                                        response.exception.printStackTrace()
                                        dispatch(
                                            PhonePeAction.PhonePeTransactionErrorAction(
                                                exception = response.exception as? Exception
                                                    ?: Exception(response.exception)
                                            )
                                        )
                                        return@launch
                                    }

                                    is ApiResponse.Success -> Unit
                                }
                            }
                        }

                        is PhonePeAction.OpenPhonePeSdkAction -> {
                            // This is handled inline without a new coroutine; it keeps the
                            // progress bar on, with no message, while the SDK intent is opened.
                            dispatch(
                                RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = true,
                                    text = null,
                                )
                            )
                        }

                        is PhonePeAction.CheckPhonePeTransactionStatusAction -> {
                            // This again gets its own coroutine, because the status request is a
                            // network call.
                            scope.launch {
                                dispatch(
                                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                                        loading = true,
                                        text = resourceRepository.getString(R.string.verifying_payment_status),
                                    ),
                                )

                                // The field is copied to a local so that the null check and the
                                // later reads all use one value, even if the field is reassigned
                                // in the meantime.
                                val phonePeEncryptedDataResponse = encryptedDataResponse
                                if (phonePeEncryptedDataResponse == null) {
                                    dispatch(
                                        PhonePeAction.PhonePeTransactionErrorAction(
                                            exception = Exception("phonePeEncryptedDataResponse is null")
                                        )
                                    )
                                    return@launch
                                }

                                // Both ids come from the stored encrypted response of the start
                                // request.
                                val params = HashMap<String, String>().apply {
                                    this["paasOrderId"] = phonePeEncryptedDataResponse.orderId
                                    this["paasTransactionId"] =
                                        phonePeEncryptedDataResponse.transactionId
                                }

                                // This asks the server for the state of the order and transaction
                                // that the start request set up.
                                val response: ApiResponse<TransactionStatusResponse> =
                                    redPayRepository
                                        .checkPhonePeTransactionStatus(params)

                                // The result code from the action travels with the status, so the
                                // loaded-status branch can recognise a cancelled SDK activity.
                                if (response is ApiResponse.Success) {
                                    dispatch(
                                        PhonePeAction.PhonePeTransactionStatusLoadedAction(
                                            transactionStatusResponse = response.data,
                                            activityResultCode = action.resultCode
                                        )
                                    )
                                }

                                // The error mapping is the same as in the start flow, but there is
                                // no explicit return because nothing follows it.
                                when (response) {
                                    is ApiResponse.Failure.Error -> {
                                        val exceptionString = when (response.statusCode) {
                                            StatusCode.InternalServerError -> "InternalServerError"
                                            StatusCode.BadGateway -> "BadGateway"
                                            else -> response.buildErrorMessage(
                                                StringBuilder(),
                                                '(',
                                                "): ",
                                                response
                                            )
                                        }

                                        dispatch(
                                            PhonePeAction.PhonePeTransactionErrorAction(
                                                exception = Exception(exceptionString)
                                            )
                                        )
                                    }

                                    is ApiResponse.Failure.Exception -> {
                                        response.exception.printStackTrace()
                                        dispatch(
                                            PhonePeAction.PhonePeTransactionErrorAction(
                                                exception = response.exception as? Exception ?: Exception(
                                                    response.exception
                                                )
                                            )
                                        )
                                    }

                                    is ApiResponse.Success -> Unit
                                }
                            }
                        }

                        is PhonePeAction.PhonePeTransactionStatusLoadedAction -> {
                            // This is handled inline. The conclusion is chosen in branch order
                            // below, so the first matching branch wins.
                            val response = action.transactionStatusResponse
                            val activityResultCode = action.activityResultCode

                            // The status is compared ignoring case, so "pending" and "PENDING"
                            // match in the same way.
                            val paymentStatus = response.paymentStatus
                            val redirectionUrl = response.redirectionUrl

                            val conclusion: Conclusion
                            val resultMap: Map<String, Any>?
                            when {
                                paymentStatus.equals(
                                    other = "PENDING",
                                    ignoreCase = true
                                ) -> {
                                    conclusion = Conclusion.OPEN_SOCKET
                                    resultMap = null
                                }

                                !response.isConcluded && !redirectionUrl.isNullOrBlank() -> {
                                    conclusion = Conclusion.OPEN_WEB
                                    resultMap = null
                                }

                                paymentStatus.equals(
                                    other = "FAILED",
                                    ignoreCase = true
                                ) || redirectionUrl.isNullOrBlank() -> {
                                    conclusion = Conclusion.FAILED
                                    resultMap = null
                                }

                                // This branch is reached only with a non-null, non-blank URL,
                                // because the branch above catches the other case; that is why
                                // isNotBlank can be called on the URL directly.
                                activityResultCode == Activity.RESULT_CANCELED &&
                                        response.isConcluded &&
                                        redirectionUrl.isNotBlank() -> {
                                    conclusion = Conclusion.CANCELLED
                                    resultMap = null
                                }

                                else -> {
                                    // The communicator returns a pair: its first element supplies
                                    // the conclusion and its second the result data that goes with
                                    // a success.
                                    val results = phonePeCommunicator
                                        .determinePhonePeTransactionStatus(redirectionUrl)
                                    resultMap = results.second
                                    conclusion = results.first.conclusion
                                }
                            }

                            when (conclusion) {
                                Conclusion.SUCCESS -> {
                                    // The completion carries the redirection URL and the
                                    // communicator's result data; resultMap is null whenever the
                                    // conclusion did not come from the communicator.
                                    dispatch(
                                        RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                            url = redirectionUrl,
                                            data = resultMap
                                        )
                                    )
                                }

                                Conclusion.FAILED -> {
                                    // checkNotNull throws IllegalStateException when the order id
                                    // or the in-progress instrument data is missing. The
                                    // instrument name fills in the user message.
                                    dispatch(
                                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                            orderId = checkNotNull(state().orderState?.orderId),
                                            displayMessage = resourceRepository.getString(
                                                R.string.unable_to_collect_payment_use_others,
                                                checkNotNull(
                                                    state().paymentCollectionInProgressState
                                                        ?.paymentInstrumentState
                                                        ?.paymentInstrumentData
                                                ).instrumentName
                                            ),
                                            additionalData = null,
                                            error = Exception("Conclusion = ${conclusion.name}")
                                        )
                                    )
                                }

                                // The cancellation uses a new UserCancelledException rather than
                                // any data from the server.
                                Conclusion.CANCELLED -> {
                                    dispatch(
                                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                            error = UserCancelledException()
                                        )
                                    )
                                }

                                Conclusion.OPEN_WEB -> {
                                    // If the in-progress state or its input data is missing, the
                                    // collection progress is aborted and this action is skipped.
                                    val paymentCollectionInProgress =
                                        state().paymentCollectionInProgressState ?: run {
                                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                            return@collect
                                        }
                                    val paymentCollectionInputData =
                                        paymentCollectionInProgress.paymentCollectionInputData ?: run {
                                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                            return@collect
                                        }

                                    val currentPaymentInstrumentData =
                                        paymentCollectionInProgress.paymentInstrumentState.paymentInstrumentData
                                    val createPaymentResponse =
                                        paymentCollectionInProgress.createPaymentResponse

                                    // When OPEN_WEB comes from the second branch above, the URL
                                    // was already checked there as non-blank; the !! throws
                                    // NullPointerException if the URL is null.
                                    val startWebPaymentAction = ActionUtilities.getStartWebPaymentAction(
                                        paymentInstrumentData = currentPaymentInstrumentData,
                                        createPaymentResponse = createPaymentResponse,
                                        url = redirectionUrl!!,
                                        paymentCollectionInputData = paymentCollectionInputData,
                                    )

                                    //post data is set to null for this web payment
                                    dispatch(startWebPaymentAction.copy(postData = null))
                                }

                                Conclusion.OPEN_SOCKET -> {
                                    val paymentCollectionInProgress =
                                        state().paymentCollectionInProgressState ?: run {
                                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                            return@collect
                                        }

                                    // The order id is nullable because the input data it comes
                                    // from is nullable.
                                    val orderId = paymentCollectionInProgress
                                        .paymentCollectionInputData
                                        ?.orderId

                                    // The token from the create-payment response is passed to the
                                    // subscription together with the order id.
                                    val token =
                                        paymentCollectionInProgress.createPaymentResponse.token

                                    // The flag is read from the selected section's instrument, not
                                    // from the in-progress state, and any missing link in the
                                    // chain counts as disabled.
                                    val isPubSubEnabled = state().paymentInstrumentsState
                                        .selectedPaymentSectionState
                                        ?.selectedPaymentInstrumentState
                                        ?.paymentInstrumentState
                                        ?.paymentInstrumentData
                                        ?.isPubSubEnabled ?: false

                                    // Pub/sub is used only when an order id exists and the flag is
                                    // on; otherwise the web flow is started with the redirection
                                    // URL.
                                    if (orderId != null && isPubSubEnabled) {
                                        dispatch(
                                            RedPayPubSubAction.SubscribeAction(
                                                orderId = orderId,
                                                token = token,
                                                pubSubMessageType = PubSubMessageType.TRANSACTION,
                                            )
                                        )
                                    } else {
                                        /* No pub/sub subscription: fall back to the web flow */
                                        val paymentCollectionInputData = paymentCollectionInProgress.paymentCollectionInputData
                                        // A PENDING status can arrive without a URL, so this null
                                        // check guards the fallback. Unlike the OPEN_WEB branch,
                                        // postData is kept as built.
                                        if (redirectionUrl == null || paymentCollectionInputData == null) {
                                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                            return@collect
                                        }

                                        val currentPaymentInstrumentData =
                                            paymentCollectionInProgress.paymentInstrumentState.paymentInstrumentData
                                        val createPaymentResponse =
                                            paymentCollectionInProgress.createPaymentResponse

                                        val startWebPaymentAction = ActionUtilities.getStartWebPaymentAction(
                                            paymentInstrumentData = currentPaymentInstrumentData,
                                            createPaymentResponse = createPaymentResponse,
                                            url = redirectionUrl,
                                            paymentCollectionInputData = paymentCollectionInputData,
                                        )

                                        dispatch(startWebPaymentAction)
                                    }
                                }
                            }
                        }

                        else -> Unit
                    }
                }
        }

        // This is a second, independent collector; only availability checks whose instrumentId
        // equals 164 reach the collector class.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                .filter { it.instrumentId == 164 }
                .collect(CheckSdkAvailabilityCollector())
        }
    }

    /**
     * This adapts the flow to a named collector. emit only starts the check, so the flow is not
     * held up while the check waits.
     */
    private inner class CheckSdkAvailabilityCollector : FlowCollector<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction> {
        override suspend fun emit(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction) {
            handleCheckSdkAvailability(action)
        }
    }

    /**
     * It returns the launched Job, and each check runs in its own coroutine.
     */
    private fun handleCheckSdkAvailability(
        action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction,
    ) = scope.launch {
        // The communicator reports availability through the deferred, and a failed Result counts
        // the same as no answer.
        val deferred = CompletableDeferred<Result<Boolean>>()
        // Ask the communicator whether the PhonePe SDK is available
        phonePeCommunicator.isAvailable(deferred)
        val phonePeSupported = withTimeoutOrNull(10_000) {
            deferred.await().getOrNull()
        }
        // For example, true gives AVAILABLE and false gives NA. A 10 000 ms timeout or a failed
        // Result gives null, and so UNKNOWN.
        val sdkStatus = when (phonePeSupported) {
            true -> SdkStatus.AVAILABLE
            false -> SdkStatus.NA
            else -> SdkStatus.UNKNOWN
        }
        // The section and instrument ids are copied from the request, so the status is attached to
        // the instrument that was checked.
        dispatch(
            RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                sectionId = action.sectionId,
                instrumentId = action.instrumentId,
                sdkStatus = sdkStatus,
            ),
        )
    }
}
