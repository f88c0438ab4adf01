/*
 * Connects Amazon Pay to the payment flow by watching the shared stream of action/state pairs and
 * answering with follow-up actions, never returning results directly. Amazon Pay actions go to the
 * first handler, which shows a progress message and then either opens Amazon Pay, links a wallet,
 * starts a process-payment call, starts a web payment or reports a failure, based on the Activity
 * result or process-payment response. Availability checks whose instrumentId is 128 go to the
 * second handler, which asks the communicator and turns its answer into an SDK status update. Both
 * handlers read the state snapshot that arrived with the action and launch a coroutine per action,
 * so collection is never held up by the work.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.sdk

import android.app.Activity.RESULT_CANCELED
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The url given here is the web payment target used only when Amazon Pay returns order,
 * transaction and charge data; a concluded process-payment response supplies its own redirection
 * URL instead.
 */
class AmazonPaySideEffect(
    private val url: String,
    private val amazonPayCommunicator: AmazonPayCommunicator,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_AMAZON_PAY"

    init {
        // UNDISPATCHED makes the collector begin running at once in the constructing thread rather
        // than waiting for the scope's dispatcher, so collection starts before the constructor
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is AmazonPayAction }
                .collect {
                    // The cast cannot fail because the filter above keeps only AmazonPayAction
                    // instances.
                    handle(it.action as AmazonPayAction, it.state)
                }
        }
        // A second, independent collector, so availability checks are not routed through the
        // Amazon Pay when below; only check actions carrying instrumentId 128 are taken.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                .filter { it.instrumentId == 128 }
                .collect {
                    handle(it)
                }
        }
    }

    private fun handle(action: AmazonPayAction, state: RedPayState) {
        // Any AmazonPayAction subtype not listed, including the OpenAmazonPayAction this class
        // dispatches, reaches the empty else branch and is ignored here.
        when (action) {
            is AmazonPayAction.StartAmazonPayFlowAction -> {
                scope.launch {
                    // The progress message is dispatched before opening Amazon Pay so the loader
                    // is already up when control leaves for the SDK.
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.redirecting_secure_gateway)
                        )
                    )
                    dispatch(
                        AmazonPayAction.OpenAmazonPayAction(
                            amazonPayCommunicator = amazonPayCommunicator,
                            forWalletLinking = false
                        )
                    )
                }
            }

            is AmazonPayAction.StartAmazonPayWalletLinkingAction -> {
                scope.launch {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.redirecting_secure_gateway)
                        )
                    )
                    // Identical to the payment start except forWalletLinking is true, which is
                    // what later steers the Activity result into the wallet-linking branch.
                    dispatch(
                        AmazonPayAction.OpenAmazonPayAction(
                            amazonPayCommunicator = amazonPayCommunicator,
                            forWalletLinking = true
                        )
                    )
                }
            }

            is AmazonPayAction.ProcessAmazonPayIntentResultAction -> {
                scope.launch {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.verifying_payment_status)
                        )
                    )
                    val resultCode = action.resultCode
                    val data = action.data
                    // Only RESULT_CANCELED is treated as a user cancel; every other result code,
                    // including success, goes on to inspect the returned extras.
                    if (resultCode == RESULT_CANCELED) {
                        val e = UserCancelledException()
                        dispatch(RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(e))
                    } else {
                        // With a null Intent the flag is false and every extra below is null, so
                        // the result falls through to the error toast at the end.
                        val forWalletLinking = data?.getBooleanExtra("forWalletLinking", false) ?: false
                        val authCode = data?.getStringExtra("authCode")
                        val clientId = data?.getStringExtra("clientId")
                        val redirectUrl = data?.getStringExtra("redirectUri")
                        val codeVerifier = data?.getStringExtra("codeVerifier")
                        val orderId = data?.getStringExtra("orderId")
                        val transactionId = data?.getStringExtra("transactionId")
                        val responseData = data?.getStringExtra("chargeData")

                        // Wallet linking needs all four OAuth values; redirectUrl is checked but
                        // not put into the link body.
                        if (forWalletLinking && (authCode != null) && clientId != null && codeVerifier != null && redirectUrl != null) {
                            val body = JSONObject().apply {
                                put("AuthCode", authCode)
                                put("ClientId", clientId)
                                put("CodeVerifier", codeVerifier)
                                put("Delink", false)
                            }
                            val linkWalletAction = RedPayWalletAction.LinkWalletAction(
                                instrumentId = 128,
                                additionalData = body,
                                isEmailRequired = true
                            )
                            // Linking ends here and does not touch
                            // paymentCollectionInProgressState, so it works without a payment in
                            // progress.
                            dispatch(linkWalletAction)
                        } else {
                            // Reached both for normal payments and for a wallet-linking result
                            // missing a field; in the latter case this same four-field check also
                            // fails, so only the order/transaction branch can still match.
                            if (authCode != null && clientId != null && codeVerifier != null && redirectUrl != null) {
                                val paymentCollectionInProgressState =
                                    state.paymentCollectionInProgressState ?: run {
                                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                        return@launch
                                    }
                                // checkNotNull throws IllegalStateException if the in-progress
                                // state lacks input data, so no process-payment action is
                                // dispatched then.
                                val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                val selectedInstrument = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                                // The Amazon OAuth values travel as additionalData under these
                                // exact keys alongside the stored payment URL, token, order id and
                                // form post data.
                                val internalData = mapOf(
                                    "AmznAuthCode" to authCode,
                                    "AmznClientId" to clientId,
                                    "AmznCodeVerifier" to codeVerifier,
                                    "redirectUri" to redirectUrl
                                )
                                val paymentResponse = paymentCollectionInProgressState.createPaymentResponse
                                val processPaymentAction = RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                                    instrumentId = selectedInstrument.instrumentId,
                                    processPaymentUrl = paymentResponse.paymentUrl,
                                    token = paymentResponse.token,
                                    orderId = paymentCollectionInputData.orderId,
                                    postData = paymentCollectionInputData.completeFormPostDataString,
                                    additionalData = internalData
                                )
                                dispatch(processPaymentAction)
                            } else if (orderId != null && transactionId != null && responseData != null) {
                                val paymentCollectionInProgressState =
                                    state.paymentCollectionInProgressState ?: run {
                                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                        return@launch
                                    }
                                val paymentResponse = paymentCollectionInProgressState.createPaymentResponse
                                val selectedInstrument = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                                val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                // formPostData is replaced with a query string; for example
                                // orderId O1, transactionId T1 and chargeData X give
                                // "orderId=O1&transactionId=T1&responseData=X", the chargeData
                                // extra being sent under the responseData name.
                                val updatedPaymentCollectionInputData = paymentCollectionInputData.copy(
                                    formPostData = "orderId=$orderId&transactionId=$transactionId&responseData=$responseData"
                                )
                                val action = ActionUtilities.getStartWebPaymentAction(
                                    paymentInstrumentData = selectedInstrument,
                                    createPaymentResponse = paymentResponse,
                                    paymentCollectionInputData = updatedPaymentCollectionInputData,
                                    url = url
                                )
                                dispatch(action)
                            } else {
                                // No recognised combination of extras arrived, so the user gets a
                                // generic error and the loader shown at the start of this branch
                                // is hidden; no failure action is dispatched, leaving the
                                // collection state as it was.
                                val errorMsg = resourceRepository.getString(R.string.something_went_wrong)
                                val showToastAction = RedPayUiAction.ShowToastAction(errorMsg)
                                dispatch(showToastAction)
                                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                            }
                        }
                    }
                }
            }

            is AmazonPayAction.HandleAmazonPayProcessPaymentResponseAction -> {
                scope.launch {
                    // The state check comes before the progress message, so the abort path never
                    // shows a loader.
                    val paymentCollectionInProgressState =
                        state.paymentCollectionInProgressState ?: run {
                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                            return@launch
                        }
                    val paymentResponse = paymentCollectionInProgressState.createPaymentResponse
                    val selectedInstrument = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                    val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.redirecting_secure_gateway)
                        )
                    )
                    // A non-null response either finishes through the web flow or, when not yet
                    // concluded, reopens Amazon Pay with the order id, transaction id and pay URL
                    // it returned so the user can complete the charge.
                    action.response?.let {
                        if (it.isConcluded) {
                            // Unlike the Intent-result path, the web payment opens the response's
                            // redirectionUrl, not the url given to the constructor.
                            val action = ActionUtilities.getStartWebPaymentAction(
                                paymentInstrumentData = selectedInstrument,
                                createPaymentResponse = paymentResponse,
                                paymentCollectionInputData = paymentCollectionInputData,
                                url = it.redirectionUrl
                            )
                            dispatch(action)
                        } else {
                            val openAmazonPayAction = AmazonPayAction.OpenAmazonPayAction(
                                amazonPayCommunicator = amazonPayCommunicator,
                                forWalletLinking = false,
                                orderId = it.orderId,
                                transactionId = it.transactionId,
                                payUrl = it.redirectionUrl
                            )
                            dispatch(openAmazonPayAction)
                        }
                    } ?: run {
                        // checkNotNull throws if the state has no order id, so the failure action
                        // below is only dispatched when one exists.
                        val orderId = checkNotNull(state.orderState?.orderId)
                        val action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                            orderId,
                            null,
                            null,
                            Exception("Amazon Pay Process Payment response is null")
                        )
                        dispatch(action)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the launched Job, though the collector in init does not use it.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction): Job {
        return scope.launch {
            val deferredCheckSdkAvailabilityAction = CompletableDeferred<Result<Boolean>>()
            // The communicator is expected to complete the deferred with a Result; this coroutine
            // only waits on it.
            amazonPayCommunicator.isAvailable(deferredCheckSdkAvailabilityAction)
            // null when the SDK does not answer within the timeout
            val isAvailable = withTimeoutOrNull(10000L) {
                // getOrNull turns a failed Result into null as well, so an SDK error reports
                // UNKNOWN just like a timeout, while only an explicit false gives NA.
                deferredCheckSdkAvailabilityAction.await().getOrNull()
            }
            val sdkStatus = when (isAvailable) {
                true -> SdkStatus.AVAILABLE
                false -> SdkStatus.NA
                null -> SdkStatus.UNKNOWN
            }
            // The sectionId and instrumentId are copied from the request so the status update
            // reaches the same entry that asked.
            val updateSdkStatusAction = RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                sectionId = action.sectionId,
                instrumentId = action.instrumentId,
                sdkStatus = sdkStatus
            )
            dispatch(updateSdkStatusAction)
        }
    }
}
