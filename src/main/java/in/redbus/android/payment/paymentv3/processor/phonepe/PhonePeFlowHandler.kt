/*
 * Drives a PhonePe payment from start to outcome by turning its inputs into Action objects sent
 * through the caller's dispatchAction callback, and keeps no state of its own. initiatePhonePeFlow
 * either fetches encrypted request data through GetEncryptedPhonePeCommunicationData and then
 * builds an SDK intent in startPhonePeFlow, or hands off to a web payment. checkPhonePeSdkStatus
 * reports an SdkStatus for a section and instrument pair. checkPhonePeTransactionStatus needs the
 * encrypted data held in the container, queries the result, and routes it by redirection URL to
 * hotel, IRCTC, bus, pending pub-sub or web-view handling. Most failure paths dispatch an error
 * and hide the progress bar that was shown at the start.
 */
package `in`.redbus.android.payment.paymentv3.processor.phonepe

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alrovex.flywheel.Action
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.TransactionRequestBuilder
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.L

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.data.objects.payments.v3.PhonePeTransactionStatusResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentPubSubAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction

import java.net.URL
import java.util.HashMap

/**
 * Helper object to handle PhonePe payment flows
 * Single responsibility: Handle PhonePe specific logic
 */
object PhonePeFlowHandler {

    /**
     * Initiates PhonePe payment flow
     */
    fun initiatePhonePeFlow(
        getEncryptedPhonePeCommunicationData: GetEncryptedPhonePeCommunicationData,
        selectedPaymentInstrument: GenericPaymentData,
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        sdkStatus: PaymentScreenState.SdkStatus?,
        primaryPassenger: PaymentScreenState.Journey.Passenger?,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // The progress bar is shown before any branching; the failure branches below dispatch
        // Pair(false, "") to hide it again, while the SDK and web hand-offs leave it showing.
        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(true, resourceRepository.getString(R.string.redirecting))))

        // isShouldOpenSdk chooses between the native SDK path and the web-view path; the SDK path
        // additionally requires sdkStatus to be exactly AVAILABLE, so a null status counts as
        // unavailable.
        if (selectedPaymentInstrument.isShouldOpenSdk()) {
            if (sdkStatus == PaymentScreenState.SdkStatus.AVAILABLE) {
                L.d("Open PhonePe SDK")
                
                // The six values are passed by position, so their order is fixed by this array. A
                // missing container or passenger gives empty strings, and because toString is
                // called on a nullable Boolean, a null container yields the text "null" for the
                // last entry rather than "true" or "false".
                val params = arrayOf(
                    transientPaymentDataContainer?.token ?: "",
                    selectedPaymentInstrument.instrumentId,
                    primaryPassenger?.passengerEmail ?: "",
                    primaryPassenger?.passengerPhoneNumber ?: "",
                    primaryPassenger?.passengerName ?: "",
                    transientPaymentDataContainer?.isPreferredSectionInstrumentSelected.toString()
                )
                
                // The success value is cast to PhonePeEncryptedDataResponse. The container update
                // is dispatched before startPhonePeFlow, so the data has already been handed off
                // when the SDK intent is built. The context and resource repository used from here
                // on come from the use case, not from the resourceRepository parameter.
                getEncryptedPhonePeCommunicationData.execute(params) { result ->
                    result.fold(
                        onSuccess = { phonePeEncryptedDataTransactionModel ->
                            val encryptedData = phonePeEncryptedDataTransactionModel as PhonePeEncryptedDataResponse
                            // Set PhonePe encrypted data in container
                            dispatchAction(PaymentScreenAction.PhonePeAction.SetPhonePeEncryptedDataInPaymentDataContainerAction(encryptedData))
                            // Start the PhonePe flow
                            startPhonePeFlow(encryptedData, getEncryptedPhonePeCommunicationData.applicationContext, getEncryptedPhonePeCommunicationData.resourceRepository, dispatchAction)
                        },
                        onFailure = { exception ->
                            exception.printStackTrace()
                            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(getEncryptedPhonePeCommunicationData.resourceRepository.getString(R.string.phone_pe_error)))
                        }
                    )
                }
            } else {
                // The SDK is not available: the error text is formatted with the instrument name,
                // the progress bar is hidden, and an analytics event records the status name,
                // which is null when sdkStatus itself is null.
                val toastMessage = getEncryptedPhonePeCommunicationData.resourceRepository.getString(R.string.payment_instrument_error_na, selectedPaymentInstrument.paymentInstrumentName)
                dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(toastMessage))
                dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                AnalyticsEngine.getInstance().pushEvent("PhonePe_Status", mapOf("status" to sdkStatus?.name))
            }
        } else {
            L.d("Handle PhonePe Payment via webView")
            // Handle PhonePe payment via webView
            val container = transientPaymentDataContainer
            // The web path requires orderId, paymentFormPostUrl and amount to be non-null,
            // although only the URL and postData are passed on. If any of them is missing, or the
            // container is null, a generic toast is shown instead.
            if (container != null && container.orderId != null && container.paymentFormPostUrl != null && container.amount != null) {
                dispatchAction(WebPaymentAction.StartWebPaymentAction(
                    container.paymentFormPostUrl!!,
                    container.postData
                ))
            } else {
                dispatchAction(PaymentScreenAction.ShowErrorToastAction(resourceRepository.getString(R.string.something_wrong)))
                dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
            }
        }
    }

    /**
     * Checks PhonePe SDK status
     */
    fun checkPhonePeSdkStatus(
        sectionId: Int,
        instrumentId: Int,
        checkPhonePeSdkStatus: CheckPhonePeSdkStatus,
        dispatchAction: (Action) -> Unit
    ) {
        // Either outcome dispatches an UpdateSdkStatusAction. Success forwards the triple in the
        // order section, instrument, status. Failure echoes the requested ids with NA, so the
        // screen always receives a status for the pair it asked about.
        checkPhonePeSdkStatus.execute(sectionId, instrumentId) { result ->
            result.fold(
                onSuccess = { statusTriple ->
                    dispatchAction(PaymentScreenAction.UpdateSdkStatusAction(
                        statusTriple.first,
                        statusTriple.second,
                        statusTriple.third
                    ))
                },
                onFailure = {
                    dispatchAction(PaymentScreenAction.UpdateSdkStatusAction(
                        sectionId,
                        instrumentId,
                        PaymentScreenState.SdkStatus.NA
                    ))
                }
            )
        }
    }

    /**
     * Checks PhonePe transaction status
     */
    fun checkPhonePeTransactionStatus(
        checkPhonePeTransactionStatus: CheckPhonePeTransactionStatus,
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // The progress text changes to the verification message for the duration of the status
        // query.
        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(true, resourceRepository.getString(R.string.verifying_payment_status))))

        // The status query can run only with encrypted data already held in the container. If the
        // container or that data is null, the run branch reports the error and hides the progress
        // bar without calling execute.
        transientPaymentDataContainer?.phonePeEncryptedDataResponse?.let { data ->
            checkPhonePeTransactionStatus.execute(data)
            { result ->
                result.fold(
                    onSuccess = { transactionStatus ->
                        val statusResponse = transactionStatus as PhonePeTransactionStatusResponse
                        processPhonePeTransactionStatus(statusResponse, transientPaymentDataContainer, resourceRepository, dispatchAction)
                    },
                    onFailure = { ex ->
                        ex.printStackTrace()
                        dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
                        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                    }
                )
            }
        } ?: run {
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
        }
    }

    /**
     * Processes PhonePe transaction status response
     */
    private fun processPhonePeTransactionStatus(
        phonePeTransactionStatusResponse: PhonePeTransactionStatusResponse,
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // Routing is ordered: the two hotel URL patterns are tested first, then an irctcurl
        // substring, and only then the isConcluded logic. Because these are substring checks, a
        // URL matching a hotel pattern never reaches the IRCTC branch. The confirm pattern goes to
        // the hotel parser, and the failure pattern produces a failed action.
        if (phonePeTransactionStatusResponse.redirectionUrl != null && (phonePeTransactionStatusResponse.redirectionUrl!!.contains("https://m.travel.example/hotels/confirm?source=app&ourl=") || phonePeTransactionStatusResponse.redirectionUrl!!.contains("https://m.travel.example/hotels/failure"))) {
            // Hotel payment
            if (phonePeTransactionStatusResponse.redirectionUrl!!.contains("https://m.travel.example/hotels/confirm?source=app&ourl=")) {
                processPhonePeTransactionUrlForHotels(phonePeTransactionStatusResponse.redirectionUrl!!, resourceRepository, dispatchAction)
            } else {
                // The transaction id prefers the orderId in the response and falls back to the
                // container's orderId.
                val transactionId = phonePeTransactionStatusResponse.orderId ?: transientPaymentDataContainer?.orderId!!
                val errorCode = transientPaymentDataContainer?.paymentFormPostUrl
                val failedTransactionId = transientPaymentDataContainer?.orderId
                val exception = Exception("redirectionUrl does not match with payment url")
                dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionFailedAction(transactionId, errorCode, failedTransactionId, error = exception))
            }
        } else if (phonePeTransactionStatusResponse.redirectionUrl != null && phonePeTransactionStatusResponse.redirectionUrl!!.contains("irctcurl")) {
            // Uri.getQueryParameter returns the decoded value and matches names case-sensitively,
            // so the key must be spelled exactly "wsloginId" with a lower-case l, while the other
            // keys use their own casing.
            val parseUri = Uri.parse(phonePeTransactionStatusResponse.redirectionUrl)
            val orderId = parseUri.getQueryParameter("orderId")
            val irctcUrl: String? = parseUri.getQueryParameter("irctcurl")
            val wsTxnId = parseUri.getQueryParameter("wsTxnId")
            val wsLoginId = parseUri.getQueryParameter("wsloginId")
            val returnUrl = parseUri.getQueryParameter("returnUrl")
            
            // Analytics and IRCTC authentication happen only when all five parameters are present.
            if (orderId != null
                && irctcUrl != null
                && wsTxnId != null
                && wsLoginId != null
                && returnUrl != null
            ) {
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendRailsPaymentSuccess(transientPaymentDataContainer?.selectedPaymentInstrument?.paymentInstrumentName)
                dispatchAction(PaymentScreenAction.NavigateAction.OpenIrctcAuthentication(
                    irctcUrl,
                    orderId,
                    wsTxnId,
                    wsLoginId,
                    returnUrl
                ))
            }
        }
        else {
            // A concluded transaction with a non-blank redirection URL is parsed as a bus result.
            // A concluded transaction whose URL is blank is reported as failed, with an exception
            // describing the blank URL.
            if (phonePeTransactionStatusResponse.isConcluded) {
                if (!phonePeTransactionStatusResponse.redirectionUrl.isNullOrBlank()) {
                    processPhonePeTransactionUrlForBus(phonePeTransactionStatusResponse.redirectionUrl!!, resourceRepository, dispatchAction)
                } else {
                    val transactionId = phonePeTransactionStatusResponse.orderId ?: transientPaymentDataContainer?.orderId!!
                    val errorCode = transientPaymentDataContainer?.paymentFormPostUrl
                    val failedTransactionId = transientPaymentDataContainer?.token
                    val exception = Exception("redirectionUrl isNullOrBlank")
                    dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionFailedAction(transactionId, errorCode, failedTransactionId, error = exception))
                }
            } else { // Not success yet
                // PhonePe pending state
                if (phonePeTransactionStatusResponse.paymentStatus.equals("PENDING", ignoreCase = true) && transientPaymentDataContainer != null && transientPaymentDataContainer.selectedPaymentInstrument != null && transientPaymentDataContainer.selectedPaymentInstrument!!.isPubSubEnabled() && transientPaymentDataContainer.token != null) {
                    // This branch is reached only when paymentStatus equals PENDING ignoring case,
                    // the container and its instrument are non-null, pub-sub is enabled for that
                    // instrument and the token is non-null. It subscribes with the token as the
                    // bank transaction id and keeps the verification progress showing while
                    // updates are awaited.
                    val transactionId = phonePeTransactionStatusResponse.orderId ?: transientPaymentDataContainer.orderId!!
                    val bankTransactionId = transientPaymentDataContainer.token
                    dispatchAction(PaymentPubSubAction.SubscribeAction(transactionId, bankTransactionId))
                    dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(true, resourceRepository.getString(R.string.verifying_payment_status))))
                } else {
                    // This branch covers an unconcluded status that is not handled by pub-sub. A
                    // non-blank URL opens in the web view with the container's postData, but only
                    // if amount is set. With no URL at all, the PhonePe error is shown and the
                    // progress bar is hidden.
                    if (!phonePeTransactionStatusResponse.redirectionUrl.isNullOrBlank()) {
                        if (transientPaymentDataContainer?.amount != null) {
                            // Open webView popup
                            dispatchAction(WebPaymentAction.StartWebPaymentAction(
                                phonePeTransactionStatusResponse.redirectionUrl!!,
                                transientPaymentDataContainer.postData
                            ))
                        } else {
                            dispatchAction(PaymentScreenAction.ShowErrorToastAction(resourceRepository.getString(R.string.something_wrong)))
                        }
                    } else {
                        dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
                        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                    }
                }
            }
        }
    }

    /**
     * Processes PhonePe transaction URL for bus bookings
     */
    private fun processPhonePeTransactionUrlForBus(
        transactionUrl: String,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        try {
            // Converting to URL and then URI rejects malformed input before Uri parsing. A missing
            // TIN makes !! throw, and that is also caught below. For example,
            // "...?TIN=T1&ONWARDITEMUUID=U9" yields transactionId T1 and onwardItemUUID U9, and
            // without ONWARDITEMUUID the uuid is "".
            val uri = Uri.parse(URL(transactionUrl).toURI().toString())
            val transactionId = uri.getQueryParameter("TIN")!!
            val onwardItemUUID = uri.getQueryParameter("ONWARDITEMUUID") ?: ""

            // Completion is dispatched before navigation, and both use the same TIN value.
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionCompletedSuccessfullyAction(transactionId))
            dispatchAction(PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(transactionId, false, false, null, null, onwardItemUUID, null))
        } catch (e: Exception) {
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
        }
    }

    /**
     * Processes PhonePe transaction URL for hotel bookings
     */
    private fun processPhonePeTransactionUrlForHotels(
        transactionUrl: String,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        try {
            // The decoded ourl query value becomes the transaction id. If it is missing, !! throws
            // into the catch below, which shows the PhonePe error instead of navigating.
            val transactionId = Uri.parse(URL(transactionUrl).toURI().toString()).getQueryParameter("ourl")!!
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionCompletedSuccessfullyAction(transactionId))
            // Unlike the bus flow, hotels pass an empty onward item uuid.
            dispatchAction(PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(transactionId, false, false, null, null, "", null))
        } catch (e: Exception) {
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
        }
    }

    /**
     * Starts PhonePe flow with the provided data
     */
    private fun startPhonePeFlow(
        data: PhonePeEncryptedDataResponse,
        context: Context,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // The provider id, callback URL and callback mode are copied unchanged from the server
        // response into the request headers.
        val headers = HashMap<String, String>()
        headers["X-PROVIDER-ID"] = data.xProvideId
        headers["X-CALLBACK-URL"] = data.callBackUrl
        headers["X-CALLBACK-MODE"] = data.callBackMode

        val intent: Intent?
        try {
            // The request is assembled from the server-supplied body, checksum and endpoint. Both
            // catch blocks report the same error, hide the progress bar and return, so only a
            // successfully built intent reaches the code below.
            intent = PhonePe.getTransactionIntent(
                TransactionRequestBuilder()
                    .setHeaders(headers)
                    .setData(data.body)
                    .setChecksum(data.checkSum)
                    .setUrl(data.apiEndPoint)
                    .build()
            )
        } catch (e: PhonePeInitException) {
            e.printStackTrace()
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
            return
        } catch (e: Exception) {
            e.printStackTrace()
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
            return
        }
        // A null intent dispatches the error and hides the progress bar, so the SDK screen does not open.
        intent?.let {
            // The intent is handed to the caller inside an action, and launching it is left to
            // whoever handles OpenPhonePeSdkAction.
            dispatchAction(PaymentScreenAction.PhonePeAction.OpenPhonePeSdkAction(it))
        } ?: run {
            dispatchAction(PaymentScreenAction.PhonePeAction.PhonePeTransactionErrorAction(resourceRepository.getString(R.string.phone_pe_error)))
            dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
        }
    }
}
