/*
 * Turns Google Pay actions from the shared action and state stream into follow-up actions.
 * Starting the flow reads a UPI payment URL from the form post response, builds the payment SDK
 * request JSON and dispatches an open action carrying that JSON and the communicator. Processing
 * the activity result either reports cancellation, reports a failure, or appends the returned
 * payload to the form post data and dispatches a web payment action. Availability checks for
 * instrument 188 are answered with an SDK status after waiting at most ten seconds. Each handler
 * runs in its own coroutine on the inherited scope and reads the state captured with its action.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.sdk

import android.app.Activity
import com.google.gson.Gson
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.GooglePayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.reqres.GooglePayInputParams
import com.lorralin.redpay.foundation.entities.reqres.GooglePaySdkInputParams
import com.lorralin.redpay.foundation.entities.reqres.GooglePayTransactionInfo
import com.lorralin.redpay.foundation.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import com.lorralin.redpay.foundation.utilities.FormPostUtilities
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Depends on the base class for scope, actionStates and dispatch, and uses the injected Gson and
 * currency code only when building the SDK request.
 */
class GooglePaySideEffect(
    private val gson: Gson,
    private val googlePayCommunicator: GooglePayCommunicator,
    private val currencyCode: String,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_GOOGLE_PAY"
    override val TAG: String
        get() = tag

    /**
     * Two independent collectors are started: one routes Google Pay actions with their state, the
     * other routes availability checks, which need no state.
     */
    init {
        // UNDISPATCHED runs each collector in the calling thread until its first suspension, so
        // both subscriptions are in place before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is GooglePayAction }
                .collect { handle(it.action as GooglePayAction, it.state) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction>()
                // 188 is the Google Pay instrument id
                .filter { it.instrumentId == 188 }
                .collect { handle(it) }
        }
    }

    /**
     * Any GooglePayAction other than these two, including the ones this class dispatches itself,
     * falls to the empty branch and is ignored.
     */
    private fun handle(action: GooglePayAction, state: RedPayState) {
        when (action) {
            is GooglePayAction.StartGooglePayFlowAction -> handleStartGooglePayFlow(action, state)
            is GooglePayAction.ProcessGooglePayIntentResultAction -> handleProcessGooglePayIntentResultAction(
                action,
                state
            )

            else -> {}
        }
    }

    /**
     * Result mapping: true gives AVAILABLE, false gives NA, and null gives UNKNOWN. Null comes
     * from a failed Result or from the deferred not completing within 10000 ms.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction) =
        scope.launch {
            // The communicator is expected to complete this deferred; it is handed over before
            // awaiting so the answer cannot be missed.
            val deferred = CompletableDeferred<Result<Boolean>>()
            googlePayCommunicator.isAvailable(deferred)
            val result = withTimeoutOrNull(10000L) {
                deferred.await().getOrNull()
            }
            dispatch(
                RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                    action.sectionId,
                    action.instrumentId,
                    when (result) {
                        true -> SdkStatus.AVAILABLE
                        false -> SdkStatus.NA
                        else -> SdkStatus.UNKNOWN
                    }
                )
            )
        }

    private fun handleProcessGooglePayIntentResultAction(
        action: GooglePayAction.ProcessGooglePayIntentResultAction,
        state: RedPayState
    ) {
        scope.launch {
            // A cancelled activity is reported at once, before any progress indicator is shown or
            // the communicator is consulted.
            if (action.resultCode == Activity.RESULT_CANCELED) {
                dispatch(
                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                        UserCancelledException()
                    )
                )
                return@launch
            }

            // The progress message is shown before the result is parsed, because parsing and the
            // later web payment step may take time.
            dispatch(
                RedPayUiAction.ToggleProgressBarAndMessageAction(
                    true, resourceRepository.getString(
                        R.string.verifying_payment_status
                    )
                )
            )

            val googlePayResult =
                googlePayCommunicator.processOnActivityResult(action.resultCode, action.data)

            // Inside apply, this is the failure's throwable, or null for a successful result, so
            // the when below branches on the kind of failure.
            googlePayResult.exceptionOrNull().apply {
                when (this) {
                    null -> {
                        val googlePayFormPostDataString =
                            googlePayResult.getOrNull()
                        val paymentInProgressState = state.paymentCollectionInProgressState
                        // Without an in-progress collection there is nothing to attach the payload
                        // to, so the collection is aborted instead.
                        if (paymentInProgressState == null) {
                            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                            return@launch
                        }
                        val pickedInstrument =
                            paymentInProgressState.paymentInstrumentState.paymentInstrumentData
                        // Input data is required at this point; if it is null, checkNotNull throws
                        // IllegalStateException.
                        val collectionInputData =
                            checkNotNull(paymentInProgressState.paymentCollectionInputData)
                        val createPaymentResponse =
                            paymentInProgressState.createPaymentResponse
                        // The payload is added as a data field. For example, blank form data gives
                        // "data=P", while "a=1" gives "a=1&data=P".
                        val startWebPaymentAction = ActionUtilities.getStartWebPaymentAction(
                            pickedInstrument,
                            createPaymentResponse,
                            collectionInputData.copy(
                                formPostData = if (collectionInputData.formPostData.isBlank()) "data=$googlePayFormPostDataString"
                                else "${collectionInputData.formPostData}&data=$googlePayFormPostDataString"
                            ),
                            url = collectionInputData.paymentFormPostUrl
                        )
                        dispatch(startWebPaymentAction)
                    }

                    is UserCancelledException -> dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                            this as? Exception ?: Exception()
                        )
                    )

                    else -> {
                        // The exception's own message is preferred; a null or blank message falls
                        // back to the generic string resource.
                        val errorMessage = (this as? Exception)?.message?.takeIf { it.isNotBlank() }
                            ?: resourceRepository.getString(R.string.something_went_wrong)
                        // A missing order gives an empty order id. A throwable that is not an
                        // Exception is wrapped in a new Exception carrying the chosen message.
                        dispatch(
                            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                state.orderState?.orderId ?: "",
                                errorMessage,
                                null,
                                (this@apply as? Exception) ?: Exception(errorMessage)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Needs the form post response on the action and a payable amount in the in-progress state; it
     * reports an error if the first is unusable and aborts if the second is missing.
     */
    private fun handleStartGooglePayFlow(
        action: GooglePayAction.StartGooglePayFlowAction,
        state: RedPayState
    ) {
        scope.launch {
            val paasFormPostResponse = action.paasFormPostResponse
            val googlePayInputParams = getGooglePayInputParams(paasFormPostResponse)
            // Null means the payment URL lacked a required query key, so the SDK cannot be opened.
            if (googlePayInputParams == null) {
                dispatch(
                    GooglePayAction.ErrorOpeningGooglePayAction(
                        Exception("googlePayInputParams is null")
                    )
                )
                return@launch
            }
            // The elvis return dispatches the abort and ends the coroutine, so no JSON is built
            // without an amount.
            val totalPrice =
                state.paymentCollectionInProgressState?.createPaymentResponse?.payableAmount
                    ?: return@launch dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
            val googlePaySdkInputJson = getGooglePaySdkInputJson(
                googlePayInputParams,
                totalPrice,
                currencyCode,
                gson
            )
            // The communicator travels with the action so whoever opens the SDK uses the same
            // instance that later processes the activity result.
            dispatch(GooglePayAction.OpenGooglePayAction(googlePaySdkInputJson, googlePayCommunicator))
        }
    }

    /**
     * Maps query keys to the SDK fields and copies the success, failure and SDK URLs from the
     * response.
     */
    private fun getGooglePayInputParams(response: PaasFormPostResponse): GooglePayInputParams? {
        try {
            // Swap the upi scheme for https so that URL can parse the query
            val upiUrl = response.paymentUrl.replaceFirst("upi".toRegex(), "https")
            val url = URL(upiUrl)
            val query = FormPostUtilities.splitQuery(url)
            // Each of these five keys is required; a missing one throws NullPointerException,
            // which the catch turns into a null return.
            val payeeVpa = query["pa"]!!
            val payeeName = query["pn"]!!
            val merchantCode = query["mc"]!!
            val transactionReferenceId = query["tr"]!!
            val transactionId = query["tid"]!!
            val sUrl = response.sUrl
            val fUrl = response.fUrl
            val sdkUrl = response.sdkUrl
            // Arguments are positional, so their order must match the GooglePayInputParams
            // constructor.
            return GooglePayInputParams(
                merchantCode,
                payeeName,
                payeeVpa,
                "www.travel-payments.example",
                transactionId,
                transactionReferenceId,
                sUrl,
                fUrl,
                sdkUrl
            )
        } catch (e: NullPointerException) {
            return null
        }
    }

    /**
     * Builds one UPI payment method with its payee and transaction fields, plus final transaction
     * info, at API version 2.0.
     */
    private fun getGooglePaySdkInputJson(
        params: GooglePayInputParams,
        totalPrice: String,
        currencyCode: String,
        gson: Gson
    ): String {
        val paramsMap = HashMap<String, Any>()
        paramsMap["payeeVpa"] = params.payeeVPA
        paramsMap["payeeName"] = params.payeeName
        paramsMap["referenceUrl"] = params.referenceURL
        paramsMap["mcc"] = params.mcc
        paramsMap["transactionReferenceId"] = params.transactionReferenceId
        paramsMap["transactionId"] = params.transactionId

        // Left empty, so the tokenization parameters serialize as an empty JSON object.
        val param2Map = HashMap<String, Any>()

        val gpayPaymentMethod = GooglePaySdkInputParams.AllowedPaymentMethods(
            "UPI",
            paramsMap,
            GooglePaySdkInputParams.AllowedPaymentMethods.TokenizationSpecification(
                "DIRECT",
                param2Map
            )
        )

        // The price is passed through as the string from the payment response; it is neither
        // reformatted nor converted here.
        val transactionInfo = GooglePayTransactionInfo(
            "FINAL",
            totalPrice,
            currencyCode,
            "Ticket payment for TripHub : Ref No ${params.transactionId}"
        )

        val modelSdkInputParams = GooglePaySdkInputParams(
            apiVersion = 2,
            apiVersionMinor = 0,
            listOf(gpayPaymentMethod),
            transactionInfo
        )

        // Passing the class explicitly makes Gson serialize by the declared
        // GooglePaySdkInputParams type.
        return gson.toJson(modelSdkInputParams, GooglePaySdkInputParams::class.java)
    }
}
