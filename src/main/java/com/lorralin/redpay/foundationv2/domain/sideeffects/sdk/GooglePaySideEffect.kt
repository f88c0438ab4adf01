/*
 * Drives a UPI payment through Google Pay in response to dispatched actions, and answers
 * availability checks for one payment instrument. Two collectors started in init route matching
 * actions to the two handle overloads. The start action builds a JSON request from the payment URL
 * and the payable amount and dispatches it for the communicator to open. The result action turns
 * the activity result into one of three outcomes: a cancellation, a failure, or continued
 * collection. Collection continues either through a pub/sub subscription or through a web form
 * post, depending on isGpayRetryEnabled.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.sdk

import android.app.Activity.RESULT_CANCELED
import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundationv2.entities.actions.GooglePayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.reqres.GooglePayInputParams
import com.lorralin.redpay.foundationv2.entities.reqres.GooglePaySdkInputParams
import com.lorralin.redpay.foundationv2.entities.reqres.GooglePayTransactionInfo
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.foundationv2.utilities.FormPostUtilities
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class GooglePaySideEffect(
    private val gson: Gson,
    private val googlePayCommunicator: GooglePayCommunicator,
    private val currencyCode: String,
    private val resourceRepository: ResourceRepository,
    private val isGpayRetryEnabled: Boolean,
    private val socketURL: String,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_GOOGLE_PAY"

    init {

        // UNDISPATCHED runs the coroutine on the calling thread up to its first suspension, so
        // collection of actionStates has begun before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is GooglePayAction }.collect {
                handle(it.action as GooglePayAction, it.state)
            }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only availability checks whose instrumentId is 188 reach the second handler; checks
            // for any other instrument are ignored by this class.
            actionStates.map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                .filter { it.instrumentId == 188 }.collect { handle(it) }
        }

    }

    /**
     * Each branch works from the state snapshot that came with the action and does its work in its
     * own coroutine on scope; action types other than the two listed fall into the empty else.
     */
    private fun handle(action: GooglePayAction, state: RedPayState) {

        when (action) {

            is GooglePayAction.StartGooglePayFlowAction -> {

                scope.launch {
                    // Missing UPI parameters stop the flow here with ErrorOpeningGooglePayAction,
                    // so no request is ever opened.
                    val googlePayInputParams =
                        getGooglePayInputParams(action.paasFormPostResponse) ?: run {
                            dispatch(
                                GooglePayAction.ErrorOpeningGooglePayAction(
                                    Exception("googlePayInputParams is null")
                                )
                            )
                            return@launch
                        }

                    // The amount must already exist in the create-payment response; without it the
                    // whole collection is aborted rather than reported as an error.
                    val payableAmount =
                        state.paymentCollectionInProgressState?.createPaymentResponse?.payableAmount
                            ?: run {
                                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                return@launch
                            }

                    val googlePaySdkInputParamsJsonString = getGooglePaySdkInputJson(
                        googlePayInputParams,
                        payableAmount,
                        currencyCode,
                        gson
                    )
                    // The communicator travels inside the action, so whatever handles
                    // OpenGooglePayAction launches the SDK with the same instance that later
                    // processes the activity result.
                    dispatch(
                        GooglePayAction.OpenGooglePayAction(
                            googlePaySdkInputParamsJsonString,
                            googlePayCommunicator
                        )
                    )

                }
            }

            is GooglePayAction.ProcessGooglePayIntentResultAction -> {

                scope.launch {

                    // Both values may be null here; the later dispatches replace null with an
                    // empty string.
                    val orderId = state.orderState?.orderId
                    val token = state.paymentCollectionInProgressState?.createPaymentResponse?.token

                    // Only RESULT_CANCELED ends the flow early; any other result code goes on to
                    // the communicator, which decides between success and failure.
                    when (action.resultCode) {

                        RESULT_CANCELED -> {
                            dispatch(
                                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                    UserCancelledException()
                                )
                            )

                            return@launch

                        }
                    }

                    val message = resourceRepository.getString(R.string.verifying_payment_status)

                    // The progress message is shown before processing starts and stays up while
                    // the outcome is being resolved.
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = message
                        )
                    )

                    val result = googlePayCommunicator.processOnActivityResult(
                        resultCode = action.resultCode,
                        data = action.data
                    )

                    result
                        .onSuccess {

                            val data = it

                            // With retry enabled, the outcome is not posted from here. The polling
                            // flag is set first, then the transaction channel is subscribed. For
                            // example, token "abc" gives socketURL + "abc?Offset=-1".
                            if (isGpayRetryEnabled) {

                                dispatch(RedPayAction.UpdateAPIPollingStatusAction(isAPIPollingInProgress = true))

                                dispatch(
                                    RedPayPubSubAction.SubscribeAction(
                                        orderId = orderId ?: "",
                                        token = token ?: "",
                                        pubSubMessageType = PubSubMessageType.TRANSACTION,
                                        socketURL = socketURL + (token ?: "") + "?Offset=-1",
                                    ),
                                )

                            } else {

                                // The web-payment path needs the in-progress state. If that state
                                // is absent the collection is aborted, unlike the retry path,
                                // which goes ahead with empty ids.
                                val cs =
                                    state.paymentCollectionInProgressState ?: run {
                                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                                        return@launch
                                    }

                                // The SDK result is added to the existing form post data as a
                                // "data" field. A blank formPostData becomes "data=X", and "a=1"
                                // becomes "a=1&data=X". checkNotNull throws IllegalStateException
                                // when the input data is absent.
                                dispatch(
                                    ActionUtilities.getStartWebPaymentAction(
                                        paymentInstrumentData = cs.paymentInstrumentState.paymentInstrumentData,
                                        createPaymentResponse = cs.createPaymentResponse,
                                        paymentCollectionInputData = checkNotNull(cs.paymentCollectionInputData).copy(
                                            formPostData = if (cs.paymentCollectionInputData.formPostData.isBlank()) "data=$data"
                                            else cs.paymentCollectionInputData.formPostData + "&data=$data"
                                        ),
                                        url = cs.paymentCollectionInputData.paymentFormPostUrl
                                    )
                                )

                            }

                        }.onFailure {

                            // A cancellation reported by the communicator is handled the same way
                            // as RESULT_CANCELED above, as a cancelled collection rather than a
                            // failure.
                            if (it is UserCancelledException) {
                                dispatch(
                                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                        (it as? Exception) ?: Exception()
                                    )
                                )
                            } else {

                                // Falls back to a generic message when the failure carries none
                                val msg = if ((it as? Exception)?.message.isNullOrBlank()) {
                                    resourceRepository.getString(R.string.something_went_wrong)
                                } else {
                                    (it as? Exception)?.message!!
                                }

                                // A Throwable that is not an Exception is wrapped in a new
                                // Exception carrying the chosen message, so the error field always
                                // holds an Exception.
                                val failure = (it as? Exception) ?: Exception(msg)

                                dispatch(
                                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                        orderId = orderId ?: "",
                                        displayMessage = msg,
                                        additionalData = null,
                                        error = failure,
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
     * The communicator is handed a CompletableDeferred to complete with its answer. A failed
     * Result turns into null through getOrNull, so a failure also ends as UNKNOWN, the same as a
     * timeout.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction) =
        scope.launch {
            val deferred = CompletableDeferred<Result<Boolean>>()
            googlePayCommunicator.isAvailable(deferred)
            // No answer within the timeout leaves the status unknown
            val result = withTimeoutOrNull(10000) { deferred.await().getOrNull() }
            val sdkStatus: SdkStatus = when (result) {
                true -> SdkStatus.AVAILABLE
                false -> SdkStatus.NA
                else -> SdkStatus.UNKNOWN
            }

            // The section and instrument ids are echoed back from the request, so the status
            // update lands on the entry that asked for it.
            dispatch(
                RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                    sectionId = action.sectionId,
                    instrumentId = action.instrumentId,
                    sdkStatus = sdkStatus
                )
            )
        }

    // Reads the UPI parameters from the payment URL; null when one of them is missing
    private fun getGooglePayInputParams(paasFormPostResponse: PaasFormPostResponse): GooglePayInputParams? {

        try {

            val upiIntentUrl = paasFormPostResponse.paymentUrl

            val u = URL("upi".toRegex().replaceFirst(upiIntentUrl, "https"))

            val m = FormPostUtilities.splitQuery(u)

            // Each !! throws NullPointerException for an absent key, and the catch below turns
            // that into the null return.
            val payeeVPA = m["pa"]!!
            val payeeName = m["pn"]!!
            val mcc = m["mc"]!!
            val transactionRefId = m["tr"]!!
            val transactionId = m["tid"]!!
            val sUrl = paasFormPostResponse.sUrl
            val fUrl = paasFormPostResponse.fUrl
            val upiSdkUrl = paasFormPostResponse.sdkUrl

            // referenceURL is a fixed value rather than something read from the payment URL. The
            // three URLs are copied from the form post response without being checked.
            return GooglePayInputParams(
                mcc = mcc,
                payeeName = payeeName,
                payeeVPA = payeeVPA,
                referenceURL = "www.merchant.example",
                transactionId = transactionId,
                transactionReferenceId = transactionRefId,
                sUrl = sUrl,
                fUrl = fUrl,
                sdkUrl = upiSdkUrl,
            )

        } catch (e: NullPointerException) {
            return null
        }
    }

    private fun getGooglePaySdkInputJson(
        googlePayInputParams: GooglePayInputParams,
        payableAmount: String,
        currencyCode: String,
        gson: Gson
    ): String {
        // Maps the parsed UPI fields to the parameter names used in the UPI payment method of the
        // SDK request.
        val upiParametersMap1: HashMap<String, String> = HashMap<String, String>()
        upiParametersMap1["payeeVpa"] = googlePayInputParams.payeeVPA
        upiParametersMap1["payeeName"] = googlePayInputParams.payeeName
        upiParametersMap1["referenceUrl"] = googlePayInputParams.referenceURL
        upiParametersMap1["mcc"] = googlePayInputParams.mcc
        upiParametersMap1["transactionReferenceId"] = googlePayInputParams.transactionReferenceId
        upiParametersMap1["transactionId"] = googlePayInputParams.transactionId

        // The tokenization parameters are deliberately left empty; only the "DIRECT" type is set
        // on them.
        val tokenizationSpecificationParameters: HashMap<String, String> =
            HashMap<String, String>()

        val paymentMethods: List<GooglePaySdkInputParams.AllowedPaymentMethods> = listOf(
            GooglePaySdkInputParams.AllowedPaymentMethods(
                "UPI",
                upiParametersMap1,
                GooglePaySdkInputParams.AllowedPaymentMethods.TokenizationSpecification(
                    "DIRECT",
                    tokenizationSpecificationParameters
                )
            )
        )

        // The amount is passed as the string from the create-payment response, unchanged. The
        // description embeds the transactionId from the payment URL.
        val gPayTransactionInfo = GooglePayTransactionInfo(
            "FINAL",
            payableAmount,
            currencyCode,
            "Ticket payment for Example Travels : Ref No ${googlePayInputParams.transactionId}"
        )

        val googlePaySdkInputParams = GooglePaySdkInputParams(
            2,
            0,
            paymentMethods,
            gPayTransactionInfo,
        )

        // Passing the class explicitly makes Gson serialize by the declared type
        // GooglePaySdkInputParams.
        return gson.toJson(googlePaySdkInputParams, GooglePaySdkInputParams::class.java)
    }

}
