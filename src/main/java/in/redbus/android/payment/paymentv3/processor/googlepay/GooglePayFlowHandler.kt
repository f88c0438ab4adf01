/*
 * Drives the Google Pay payment step by turning SDK checks, server form data and SDK activity
 * results into actions sent through the caller's dispatchAction callback. initiateGooglePayFlow
 * shows a progress message, picks the SDK or web path from the instrument flag and the stored SDK
 * status, and hands off to startGooglePayFlow. That function fetches form-post data and then
 * either builds the SDK request JSON or starts a web payment from the transient container.
 * processGooglePayIntentData later reads the SDK result and, on success, starts the web payment
 * with the returned payment data appended. No state is kept between calls, so every object needed
 * is passed in.
 */
package `in`.redbus.android.payment.paymentv3.processor.googlepay

import android.content.Intent
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.TokenizationSpecification
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.GooglePayInputParams
import `in`.redbus.android.payment.paymentv3.data.GooglePayPaymentMethodData
import `in`.redbus.android.payment.paymentv3.data.GooglePaySdkInputParams
import `in`.redbus.android.payment.paymentv3.data.GooglePayTransactionInfo
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction

object GooglePayFlowHandler {
    
    /**
     * Check if Google Pay SDK is available
     */
    fun checkGooglePaySdkStatus(
        checkGooglePaySdkStatus: CheckGooglePaySdkStatus,
        sectionId: Int,
        instrumentId: Int,
        dispatchAction: (Action) -> Unit,
    ) {
        // A successful true result marks the instrument AVAILABLE, while a false or null result
        // and any failure all mark it NA.
        checkGooglePaySdkStatus.execute { result ->
            result.onSuccess {
                // Comparing with true keeps a null result on the NA branch instead of failing.
                if (it == true) {
                    dispatchAction.invoke(
                        PaymentScreenAction.UpdateSdkStatusAction(
                            sectionId,
                            instrumentId,
                            PaymentScreenState.SdkStatus.AVAILABLE
                        )
                    )
                } else {
                    dispatchAction.invoke(
                        PaymentScreenAction.UpdateSdkStatusAction(
                            sectionId,
                            instrumentId,
                            PaymentScreenState.SdkStatus.NA
                        )
                    )
                }

            }.onFailure {
                dispatchAction.invoke(
                    PaymentScreenAction.UpdateSdkStatusAction(
                        sectionId,
                        instrumentId,
                        PaymentScreenState.SdkStatus.NA
                    )
                )
                // The error is printed only after NA has been dispatched, and it is not rethrown.
                it.printStackTrace()
            }
        }
    }
    
    /**
     * Initiate Google Pay flow based on SDK availability
     */
    fun initiateGooglePayFlow(
        checkGooglePaySdkStatus: CheckGooglePaySdkStatus,
        selectedPaymentInstrument: GenericPaymentData,
        url: String,
        makePaymentFormPostData: String,
        getFormPostDataFromPaaS: GetFormPostDataFromPaaS,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        amountToPay: Double,
        googlePaySdkStatus: PaymentScreenState.SdkStatus?,
        currencyCode: String,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        L.d("initiateGooglePlayFlow: isShouldOpenSdk = ${selectedPaymentInstrument.isShouldOpenSdk}")
        
        // The redirecting message is shown before any branch runs, and in this method only the
        // unavailable-SDK branch hides it again.
        dispatchAction.invoke(
            PaymentScreenAction.ShowProgressBarMessageAction(
                Pair(
                    true,
                    resourceRepository.getString(R.string.redirecting)
                )
            )
        )
        
        // Instruments flagged to open the SDK also need a stored status of AVAILABLE, or else they
        // get an unavailable toast. Unflagged instruments go straight to the web path.
        if (selectedPaymentInstrument.isShouldOpenSdk) {
            if (googlePaySdkStatus == PaymentScreenState.SdkStatus.AVAILABLE) {
                // The SDK is queried again even though the stored status is AVAILABLE, and this
                // live answer decides SDK versus web. The same status object also supplies the
                // Gson and PaymentsClient.
                checkGooglePaySdkStatus.let { status ->
                    status.execute { result ->
                        result.onSuccess {
                            // The success value is cast to Boolean, so a null or non-Boolean value
                            // makes this cast throw inside the callback.
                            @Suppress("NAME_SHADOWING")
                            val it = it as Boolean
                            startGooglePayFlow(
                                it,
                                url,
                                makePaymentFormPostData,
                                getFormPostDataFromPaaS,
                                transientPaymentDataContainer,
                                amountToPay,
                                currencyCode,
                                status.gson,
                                status.paymentsClient,
                                resourceRepository,
                                dispatchAction
                            )
                        }.onFailure {
                            // A failed check does not stop the payment; passing false falls back
                            // to the web flow.
                            println("Proceeding with webView flow due to error check Google Pay SDK status")
                            it.printStackTrace()
                            startGooglePayFlow(
                                false,
                                url,
                                makePaymentFormPostData,
                                getFormPostDataFromPaaS,
                                transientPaymentDataContainer,
                                amountToPay,
                                currencyCode,
                                status.gson,
                                status.paymentsClient,
                                resourceRepository,
                                dispatchAction
                            )
                        }
                    }
                }
            } else {
                // The progress message is cleared before the toast, so the redirecting message
                // does not stay on screen.
                dispatchAction.invoke(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        Pair(
                            false,
                            ""
                        )
                    )
                )
                dispatchAction.invoke(
                    PaymentScreenAction.ShowErrorToastAction(
                        resourceRepository.getString(
                            R.string.payment_instrument_error_na,
                            selectedPaymentInstrument.paymentInstrumentName
                        )
                    )
                )
            }
        } else {
            // Unflagged instruments skip the status query entirely but still use its Gson and
            // PaymentsClient.
            startGooglePayFlow(
                false,
                url,
                makePaymentFormPostData,
                getFormPostDataFromPaaS,
                transientPaymentDataContainer,
                amountToPay,
                currencyCode,
                checkGooglePaySdkStatus.gson,
                checkGooglePaySdkStatus.paymentsClient,
                resourceRepository,
                dispatchAction
            )
        }
    }
    
    /**
     * Start Google Pay flow (SDK or Web)
     */
    private fun startGooglePayFlow(
        isGooglePaySdkAvailable: Boolean,
        url: String,
        makePaymentFormPostData: String,
        getFormPostDataFromPaaS: GetFormPostDataFromPaaS,
        transientPaymentDataContainer: TransientPaymentDataContainer,
        amountToPay: Double,
        currencyCode: String,
        gson: Gson,
        paymentsClient: PaymentsClient,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        L.d("startGooglePayFlow: isGooglePaySdkAvailable = $isGooglePaySdkAvailable")
        
        // Form-post data is fetched on both the SDK and the web path, with url and
        // makePaymentFormPostData passed as params in that order.
        getFormPostDataFromPaaS.execute(
            params = arrayOf(url, makePaymentFormPostData)
        ) { result ->
            result
                .onSuccess { googlePayInputParams ->
                    if (isGooglePaySdkAvailable) {
                        L.d("OpenGooglePaySdkAction with googlePayInputParams = $googlePayInputParams")
                        // amountToPay becomes text through Double.toString, so 450.0 gives "450.0"
                        // and 12000000.0 gives "1.2E7".
                        val googlePaySdkInputParams = getGooglePaySdkInputJson(
                            googlePayInputParams,
                            amountToPay.toString(),
                            currencyCode,
                            gson
                        )
                        // The fetched sdkUrl is stored through a copy of the container, dispatched
                        // as an action before the SDK is opened. The container passed in keeps its
                        // old value.
                        dispatchAction.invoke(
                            PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
                                transientPaymentDataContainer = transientPaymentDataContainer.copy(
                                    sdkUrl = googlePayInputParams.sdkUrl
                                )
                            )
                        )
                        dispatchAction.invoke(
                            PaymentScreenAction.GooglePayAction.OpenGooglePaySdkAction(
                                paymentsClient,
                                googlePaySdkInputParams
                            )
                        )
                    } else {
                        L.d("OpenPaymentWebViewAction without params = $googlePayInputParams")
                        // The web path uses the fetched params only for logging and posts the
                        // container's own URL and post data. With no URL it shows a generic error
                        // toast instead.
                        if (transientPaymentDataContainer.paymentFormPostUrl != null) {
                            dispatchAction.invoke(
                                WebPaymentAction.StartWebPaymentAction(
                                    url = transientPaymentDataContainer.paymentFormPostUrl,
                                    postData = transientPaymentDataContainer.postData
                                )
                            )
                        } else {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )
                        }
                    }
                }
                .onFailure { error ->
                    L.e("Error getting FormPostDataFromPaaS :(")
                    error.printStackTrace()
                    // Only the error message is carried into a new Exception, so the original type
                    // and stack trace are not passed on.
                    dispatchAction.invoke(
                        PaymentScreenAction.GooglePayAction.ErrorGettingDataFromPaaSAction(
                            Exception(error.message)
                        )
                    )
                }
        }
    }
    
    /**
     * Process Google Pay intent data result from SDK
     */
    fun processGooglePayIntentData(
        resultCode: Int,
        data: Intent?,
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        gson: Gson,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // The verifying message is shown for every result code. The cancel branch and
        // handleResultErrorStatusCode hide it again. A successful web handoff leaves it showing,
        // and so do result codes other than -1, 0 and 1, which have no branch.
        dispatchAction.invoke(
            PaymentScreenAction.ShowProgressBarMessageAction(
                Pair(
                    true,
                    resourceRepository.getString(R.string.verifying_payment_status)
                )
            )
        )
        
        // -1, 0 and 1 match Android's Activity.RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER.
        when (resultCode) {
            -1 -> {
                L.d("RESULT_OK")
                val paymentDataJSON = WalletUtils.getPaymentDataFromIntent(data)
                L.d("paymentDataJSON received = ${paymentDataJSON != null}")
                
                // A null, empty or blank payment JSON counts as a failure and is reported with
                // code -1, which lands on the generic error message.
                if (!paymentDataJSON.isNullOrEmpty() && !paymentDataJSON.isBlank()) {
                    // This outer parse sits outside the try, so an exception thrown here leaves
                    // the method instead of reaching handleResultErrorStatusCode.
                    val googlePayPaymentMethodData = gson.fromJson(
                        paymentDataJSON,
                        GooglePayPaymentMethodData::class.java
                    )
                    
                    // The nested token string is parsed as a second JSON document only to check
                    // that it reads, and its signature and signedMessage are just logged. Any
                    // exception here, including a null field along the path, reports code -1 and
                    // returns before the web payment starts.
                    try {
                        val googlePayToken = gson.fromJson(
                            googlePayPaymentMethodData.paymentMethodData.tokenizationData.token,
                            GooglePayPaymentMethodData.GooglePayToken::class.java
                        )
                        val signature = googlePayToken.signature
                        val signedMessage = googlePayToken.signedMessage
                        
                        L.d("signature present : ${signature != null}")
                        L.d("signed Message present : ${signedMessage != null}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handleResultErrorStatusCode(
                            -1,
                            dispatchAction
                        )
                        return
                    }
                    
                    // The whole payment JSON is appended as-is to the post data as a data field,
                    // so "a=1" becomes "a=1&data={...}". A null container only logs an error and
                    // dispatches nothing more.
                    transientPaymentDataContainer?.let {
                        if (it.paymentFormPostUrl != null) {
                            dispatchAction.invoke(
                                WebPaymentAction.StartWebPaymentAction(
                                    url = it.paymentFormPostUrl,
                                    postData = it.postData + "&data=$paymentDataJSON"
                                )
                            )
                        } else {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )
                        }
                    } ?: L.e("transientPaymentDataContainer is null :(")
                } else {
                    handleResultErrorStatusCode(
                        -1,
                        dispatchAction
                    )
                }
            }
            
            // Cancelling only hides the progress message and shows no toast.
            0 -> {
                L.d("Result CANCELLED BY USER")
                dispatchAction.invoke(
                    PaymentScreenAction.ShowProgressBarMessageAction(
                        Pair(
                            false,
                            ""
                        )
                    )
                )
            }
            
            1 -> {
                L.d("Result FIRST USER")
                // An Intent without an errorCode extra yields the default 8, and no Intent at all
                // yields -1. Both reach the same generic message.
                val errorCode = data?.getIntExtra(
                    "errorCode",
                    8
                ) ?: -1
                handleResultErrorStatusCode(errorCode, dispatchAction)
            }
        }
    }
    
    /**
     * Handle Google Pay error status codes
     */
    private fun handleResultErrorStatusCode(
        statusCode: Int,
        dispatchAction: (Action) -> Unit
    ) {
        // The progress message is hidden first, then exactly one toast is chosen by the code.
        dispatchAction.invoke(
            PaymentScreenAction.ShowProgressBarMessageAction(
                Pair(
                    false,
                    ""
                )
            )
        )
        // Only 405 and 409 have their own text. 8, 10 and 412 share the text used for every other
        // code, including the -1 sent from the success-path failures.
        when (statusCode) {
            405 -> dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    "Oops. There was an error initiating Payment with Tez. Please try other payment options"
                )
            )
            
            409 -> dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    "There is a problem with your bank account.Please use other payment modes."
                )
            )
            
            8, 10, 412 -> dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    "Oops. There was an error initiating Payment. Please try other payment options"
                )
            )
            else -> dispatchAction.invoke(
                PaymentScreenAction.ShowErrorToastAction(
                    "Oops. There was an error initiating Payment. Please try other payment options"
                )
            )
        }
    }
    
    /**
     * Create Google Pay SDK input JSON
     */
    private fun getGooglePaySdkInputJson(
        googlePayInputParams: GooglePayInputParams,
        amountToPay: String,
        currencyCode: String,
        gson: Gson
    ): String {
        // Payee and transaction fields from the server params fill the UPI method's parameter map
        // under fixed keys.
        val infoParams = HashMap<String, Any>()
        infoParams["payeeVpa"] = googlePayInputParams.payeeVPA
        infoParams["payeeName"] = googlePayInputParams.payeeName
        infoParams["referenceUrl"] = googlePayInputParams.referenceURL
        infoParams["mcc"] = googlePayInputParams.mcc
        infoParams["transactionReferenceId"] = googlePayInputParams.transactionReferenceId
        infoParams["transactionId"] = googlePayInputParams.transactionId
        
        // The DIRECT tokenization specification is sent with an empty parameter map.
        val tokenizationSpecificationParameters = HashMap<String, Any>()
        val gpay = GooglePaySdkInputParams.AllowedPaymentMethods(
            "UPI",
            infoParams,
            TokenizationSpecification(
                "DIRECT",
                tokenizationSpecificationParameters
            )
        )
        
        // The total is marked FINAL, and the note ends with the transaction id, so id T123 gives a
        // note ending "Ref No T123".
        val gPayTransactionInfo = GooglePayTransactionInfo(
            currencyCode = currencyCode,
            totalPrice = amountToPay,
            totalPriceStatus = "FINAL",
            transactionNote = "Ticket payment for redBus : Ref No ${googlePayInputParams.transactionId}"
        )
        
        // The request wraps exactly one allowed payment method, the UPI entry, together with the
        // transaction info.
        val googlePaySdkInputParams = GooglePaySdkInputParams(
            2,
            0,
            listOf(gpay),
            gPayTransactionInfo
        )
        
        // Passing the class type explicitly makes Gson serialize by GooglePaySdkInputParams'
        // declared fields. This string is the payload OpenGooglePaySdkAction carries.
        return gson.toJson(googlePaySdkInputParams, GooglePaySdkInputParams::class.java)
    }
}
