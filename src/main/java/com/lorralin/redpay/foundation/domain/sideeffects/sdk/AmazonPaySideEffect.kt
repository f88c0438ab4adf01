/*
 * Turns Amazon Pay actions from the shared action stream into follow-up actions: progress
 * messages, opening the Amazon Pay communicator, wallet linking, process-payment calls, web
 * payment redirects, failures and SDK availability status. Two collectors started in init each
 * feed one private handle overload. Each handled action launches its own coroutine in scope, so
 * the steps for different actions may run at the same time and their dispatches may interleave.
 * Every handler reads the RedPayState that arrived paired with its action, not a fresh one, and
 * the intent-result path is chosen by which extras the returned intent carries.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.sdk

import android.app.Activity
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Side-effect listening to Amazon Pay application actions, dispatched by reducers,
 * and dispatching actions related to the [AmazonPayCommunicator].
 */
internal class AmazonPaySideEffect(
    val url: String,
    val amazonPayCommunicator: AmazonPayCommunicator,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    /**
     * Backing value returned through the TAG override below.
     */
    private val tag = "RED_PAY_SE_AMAZON_PAY"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so
        // collection of actionStates begins while init is still running rather than whenever a
        // dispatcher schedules it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The cast cannot fail because the filter admits only AmazonPayAction. The state
            // emitted together with that action is passed on unchanged.
            actionStates.filter { it.action is AmazonPayAction }.collect { handle(it.action as AmazonPayAction, it.state) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only a CheckSdkAvailabilityAction whose instrumentId is 128 reaches the availability
            // check below. Requests for any other instrument id are dropped.
            actionStates
                // extract payment instrument actions
                .map { it.action }.filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                // select actions for Amazon Pay
                .filter { it.instrumentId == 128 }.collect { handle(it) }
        }
    }

    /**
     * Routes each AmazonPayAction to its own launched coroutine; action types not listed fall to
     * the empty else and produce nothing. Handlers that need paymentCollectionInProgressState
     * dispatch AbortPaymentCollectionProgressAction and return when it is null. A null
     * paymentCollectionInputData inside a present state makes checkNotNull throw inside that
     * coroutine.
     */
    private fun handle(action: AmazonPayAction, state: RedPayState) {
        when (action) {
            is AmazonPayAction.StartAmazonPayFlowAction -> {
                scope.launch {
                    // The progress message is dispatched before OpenAmazonPayAction, so the
                    // loading indicator is requested before the communicator is opened.
                    val message = resourceRepository.getString(R.string.redirecting_secure_gateway)
                    dispatch(action = RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true, text = message))
                    dispatch(
                        action = AmazonPayAction.OpenAmazonPayAction(
                        amazonPayCommunicator = amazonPayCommunicator, forWalletLinking = false
                    ))
                }
            }
            is AmazonPayAction.StartAmazonPayWalletLinkingAction -> {
                // Same two-step sequence as the payment start, differing only in forWalletLinking
                // = true.
                scope.launch {
                    val message = resourceRepository.getString(R.string.redirecting_secure_gateway)
                    dispatch(action = RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true, text = message))
                    dispatch(
                        action = AmazonPayAction.OpenAmazonPayAction(
                        amazonPayCommunicator = amazonPayCommunicator, forWalletLinking = true
                    ))
                }
            }
            is AmazonPayAction.ProcessAmazonPayIntentResultAction -> {
                scope.launch {
                    val progressBarMessage = resourceRepository.getString(R.string.verifying_payment_status)
                    dispatch(action = RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true, text = progressBarMessage))
                    val resultCode = action.resultCode
                    val data = action.data
                    // Only RESULT_CANCELED maps to cancellation. Every other code, including
                    // RESULT_OK, goes on to inspect the extras, so the branch taken depends on
                    // which extras are present and not on the code itself.
                    when (resultCode) {
                        Activity.RESULT_CANCELED -> {
                            dispatch(
                                action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                UserCancelledException()
                            ))
                        }
                        else -> {
                            // When data is null, every extra read here is null and
                            // forWalletLinking is false. That leads to the final else: a toast
                            // plus hiding the progress bar.
                            val forWalletLinking = data?.getBooleanExtra("forWalletLinking", false) ?: false
                            val authCode = data?.getStringExtra("authCode")
                            val clientId = data?.getStringExtra("clientId")
                            val redirectUri = data?.getStringExtra("redirectUri")
                            val codeVerifier = data?.getStringExtra("codeVerifier")
                            val orderId = data?.getStringExtra("orderId")
                            val transactionId = data?.getStringExtra("transactionId")
                            val chargeData = data?.getStringExtra("chargeData")

                            // Branch order decides the path. The four SDK extras plus
                            // forWalletLinking mean linking; the same four without the flag mean
                            // payment. The orderId/transactionId/chargeData trio is checked only
                            // when the SDK extras are incomplete. Example: an intent with
                            // authCode, clientId, codeVerifier, redirectUri and
                            // forWalletLinking=false dispatches CallProcessPaymentAction even if
                            // orderId is also present.
                            if (forWalletLinking && authCode != null && clientId != null && codeVerifier != null && redirectUri != null) {
                                // amazon pay wallet linking with sdk
                                // AuthCode, ClientId, CodeVerifier, Delink
                                val instrumentLinkingData = JSONObject().apply {
                                    // redirectUri must be non-null to enter this branch but is not
                                    // put into the linking JSON, and Delink is always false here.
                                    put("AuthCode", authCode)
                                    put("ClientId", clientId)
                                    put("CodeVerifier", codeVerifier)
                                    put("Delink", false)
                                }
                                dispatch(
                                    action = RedPayWalletAction.LinkWalletAction(
                                    instrumentId = 128, additionalData = instrumentLinkingData, isEmailRequired = true
                                ))
                            } else if (authCode != null && clientId != null && codeVerifier != null && redirectUri != null) {
                                // amazon pay process payment with sdk
                                // AmznAuthCode, AmznClientId, AmznCodeVerifier, redirectUri

                                val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                                // Without an in-progress payment collection there is no
                                // createPaymentResponse or input data to build the call from, so
                                // the collection is aborted and the coroutine returns.
                                if (paymentCollectionInProgressState == null) {
                                    dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                    return@launch
                                } else {
                                    val paymentCollectionInputData =
                                        checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                    val paymentInstrumentState = paymentCollectionInProgressState.paymentInstrumentState
                                    val paymentInstrumentData = paymentInstrumentState.paymentInstrumentData
                                    // The four SDK values travel as additionalData, kept separate
                                    // from postData, which carries the input data's
                                    // completeFormPostDataString.
                                    val formPostData: Map<String, String> = mapOf(
                                        "AmznAuthCode" to authCode,
                                        "AmznClientId" to clientId,
                                        "AmznCodeVerifier" to codeVerifier,
                                        "redirectUri" to redirectUri,
                                    )
                                    val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                                    // The process-payment URL and token come from the
                                    // createPaymentResponse held in state. The instrumentId comes
                                    // from the state's payment instrument data, not from the
                                    // literal 128 used in the linking branch.
                                    dispatch(
                                        action = RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                                        instrumentId = paymentInstrumentData.instrumentId, processPaymentUrl = createPaymentResponse.paymentUrl, token = createPaymentResponse.token, orderId =
                                        paymentCollectionInputData.orderId, additionalData = formPostData, postData = paymentCollectionInputData.completeFormPostDataString
                                    ))
                                }
                            } else if (orderId != null && transactionId != null && chargeData != null) {
                                // amazon pay flow with no sdk
                                // orderId, transactionId, responseData
                                val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                                if (paymentCollectionInProgressState == null) {
                                    dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                    return@launch
                                } else {
                                    val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                                    val paymentInstrumentState = paymentCollectionInProgressState.paymentInstrumentState
                                    val paymentInstrumentData = paymentInstrumentState.paymentInstrumentData
                                    val paymentCollectionInputData =
                                        checkNotNull(
                                            paymentCollectionInProgressState
                                                .paymentCollectionInputData
                                        )
                                    // copy leaves the input data held in state untouched and
                                    // replaces only paymentFormPostUrl with a query-style string.
                                    // For example, orderId "A1", transactionId "T9" and chargeData
                                    // "X" give "orderId=A1&transactionId=T9&responseData=X". The
                                    // values are inserted by string templates as they are, without
                                    // encoding.
                                    val newPaymentCollectionInputData = paymentCollectionInputData.run {
                                        copy(
                                        paymentFormPostUrl = "orderId=$orderId&transactionId=$transactionId&responseData=$chargeData"
                                    )
                                    }
                                    // This web payment starts at the constructor's url, unlike the
                                    // concluded process-payment response below, which uses the
                                    // response's redirectionUrl.
                                    dispatch(
                                        action = ActionUtilities.getStartWebPaymentAction(
                                        paymentInstrumentData = paymentInstrumentData,
                                        createPaymentResponse = createPaymentResponse,
                                        paymentCollectionInputData = newPaymentCollectionInputData,
                                        url = url
                                    ))
                                }
                            } else {
                                // something went wrong
                                dispatch(
                                    action = RedPayUiAction.ShowToastAction(resourceRepository.getString(
                                    R.string.something_went_wrong)))
                                // Only this fallback turns the progress bar off. The other
                                // branches leave it on while the actions they dispatch proceed.
                                dispatch(action = RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
                            }
                        }
                    }
                }
            }
            is AmazonPayAction.HandleAmazonPayProcessPaymentResponseAction -> {
                scope.launch {
                    val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@launch
                    } else {
                        val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                        val paymentInstrumentState = paymentCollectionInProgressState.paymentInstrumentState
                        val paymentInstrumentData = paymentInstrumentState.paymentInstrumentData
                        val paymentCollectionInputData =
                            checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                        // The progress message is dispatched before the response is examined, so
                        // it also precedes the failure dispatch when the response is null.
                        dispatch(
                            action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true, text = resourceRepository.getString(R.string.redirecting_secure_gateway)
                        ))
                        val response = action.response
                        // A concluded response goes straight to the web payment at its
                        // redirectionUrl with the unchanged input data. Otherwise Amazon Pay is
                        // reopened as a payment flow, with the response's orderId, transactionId
                        // and redirectionUrl as payUrl. In the null case the failure action takes
                        // the order id from state.orderState, and a missing one throws
                        // IllegalStateException inside the coroutine instead of dispatching.
                        if (response != null) {
                            // we have a response, check if it is concluded and handle accordingly
                            if (response.isConcluded) {
                                dispatch(
                                    action = ActionUtilities.getStartWebPaymentAction(
                                    paymentInstrumentData = paymentInstrumentData,
                                    createPaymentResponse = createPaymentResponse,
                                    paymentCollectionInputData = paymentCollectionInputData,
                                    url = response.redirectionUrl
                                ))
                            } else {
                                // mark start redirect to authorize
                                dispatch(
                                    action = AmazonPayAction.OpenAmazonPayAction(
                                    amazonPayCommunicator = amazonPayCommunicator,
                                    forWalletLinking = false,
                                    orderId = response.orderId,
                                    transactionId = response.transactionId,
                                    payUrl = response.redirectionUrl
                                ))
                            }
                        } else {
                            // no response, dispatch payment collection failed
                            dispatch(
                                action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                    state.orderState?.orderId ?: throw IllegalStateException("Required value was null."),
                                    null,
                                    null,
                                    Exception("Amazon Pay Process Payment response is null"),
                                )
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Returns the launched Job, which the caller in init ignores. The communicator receives a
     * CompletableDeferred to complete with its Result, and this coroutine suspends on that
     * deferred.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction) = scope.launch {
        val value =
            CompletableDeferred<Result<Boolean>>().also { amazonPayCommunicator.isAvailable(it) }.let {
                // Waits at most 10 * 1000 = 10000 ms. A failed Result becomes null through
                // getOrNull, and a timeout also yields null, so both map to UNKNOWN. Only a
                // delivered true or false gives AVAILABLE or NA.
                withTimeoutOrNull(timeMillis = 10 * 1000L) { it.await().getOrNull() }
            }
        val sdkStatus = when (value) {
            null -> SdkStatus.UNKNOWN
            true -> SdkStatus.AVAILABLE
            false -> SdkStatus.NA
        }
        // sectionId and instrumentId are copied from the request, so the status update targets the
        // same section and instrument that asked.
        dispatch(action = RedPayPaymentInstrumentAction.UpdateSdkStatusAction(action.sectionId, action.instrumentId, sdkStatus))
    }

}
