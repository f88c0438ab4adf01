/*
 * Connects the app's payment communicator interface to the HyperServices SDK by turning each
 * request into a JSON message with a payload, a service name and a fresh requestId, then handing
 * it to process. Answers arrive later through callbackAdapter.onEvent, which picks a handle method
 * from the event name and the inner action. That method pairs the answer with the request saved in
 * a pending field and dispatches an Action. The pending fields are the only link between a request
 * and its answer, because requestId is never read back. initiate must run first, since every
 * request method checks isInitialised and only logs when it is false.
 */
package com.lorralin.redpay.dortarix

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.Environment
import com.lorralin.redpay.foundation.communicators.DortaRixCommunicator
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.SavedCardAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundation.entities.reqres.dortarix.CommonWebPaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundation.entities.reqres.visa.CardEligibilityCheckResponse
import com.lorralin.redpay.foundation.entities.reqres.visa.CardTransactionResponse
import com.lorralin.redpay.foundation.entities.reqres.visa.DisEnrollVisaNoOtp
import com.lorralin.redpay.foundation.entities.reqres.visa.VisaDisEnrollResponse
import com.lorralin.redpay.dortarix.entities.reqres.WebPaymentResponse
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * dispatch is the only way results leave this class: every outcome, including failures caught
 * while parsing, becomes an Action passed to it. endUrls is the fallback list that
 * processWebPayment uses when the web payment data has no endUrls of its own.
 */
class DortaRixProcessor(
    applicationContext: Context,
    override val dispatch: (Action) -> Unit,
    private val gson: Gson,
    private val customerId: String,
    private val safetynetApiKey: String,
    private val endUrls: List<String>,
    private val cardTxnEndUrls: List<String>,
    environment: Environment
) : DortaRixCommunicator {

    /**
     * Holds the response URL patterns that are shared with code outside any instance.
     */
    companion object {

        /**
         * Returns the same list as pgResponseUrlPatterns on every read. Inside the class, the name
         * cardTxnEndUrls resolves to the constructor property, so instance code never reaches this
         * getter.
         */
        val cardTxnEndUrls: List<String>
            get() = pgResponseUrlPatterns


        @JvmField
        val pgResponseUrlPatterns = listOf(
            ".*pay.travelco.example\\/PGResponse\\.*",
            ".*preprod.travelco.example\\/PGResponse\\.*"
        )

    }

    /**
     * Only PRE_PRODUCTION selects "sandbox"; every other Environment value falls through to
     * "prod".
     */
    private val environmentName = if (environment == Environment.PRE_PRODUCTION) "sandbox" else "prod"
    /**
     * Chosen by the same rule as environmentName, so the environment name and the merchant id
     * always switch together.
     */
    private val merchantId = if (environment == Environment.PRE_PRODUCTION) "YOUR_TEST_MERCHANT_ID" else "YOUR_MERCHANT_ID"

    /**
     * A single SDK instance is built from the application context and serves every initiate,
     * process, terminate and back-press call this class makes.
     */
    private val hyperServices = HyperServices(applicationContext)

    // Fields to reuse for common logic
    private var pendingWebPaymentData: WebPaymentData? = null
    /**
     * Set only by checkEligibility and cleared only by processWebPayment. It can therefore stay
     * set through later card transactions, disenrolls and deletes.
     */
    private var pendingEligibilityRequest: CardEligibilityCheckRequest? = null
    /**
     * Set by both card transaction methods and cleared by checkEligibility, processWebPayment,
     * deEnrollVisaNoOtp and deleteVisaCard.
     */
    private var pendingCardTransactionInput: CardTransactionInputData? = null
    /**
     * Set by deEnrollVisaNoOtp. handleVisaDisEnrollResponse reads it, and so does the failure
     * branch in onEvent.
     */
    private var pendingVisaEnrollRequest: DisEnrollVisaNoOtp? = null
    /**
     * Set by deleteVisaCard. Only handleVisaDeleteCardResponse and the failure branch in onEvent
     * read it.
     */
    private var pendingVisaDeleteRequest: DisEnrollVisaNoOtp? = null

    /**
     * Registered with the SDK in initiate. Every later SDK event for this processor arrives
     * through this adapter's onEvent.
     */
    private val callbackAdapter = object : HyperPaymentsCallbackAdapter() {
        override fun onEvent(data: JSONObject, handler: DortarixResponseHandler) {

            data.toString()
            try {
                // The whole event is first parsed into the common response type so the error flags
                // and the inner action can be read. A parse failure here jumps straight to the
                // catch block below.
                val response =
                    gson.fromJson(data.toString(), CommonWebPaymentResponse::class.java)
                response.event
                // getString throws JSONException when the event has no "event" key. The catch
                // below turns that into a failure action for whichever request is pending.
                val event = data.getString("event")


                when (event) {
                    "initiate_result" -> {
                        // Either the outer or the payload error flag is enough to fail. Kotlin
                        // templates print null as "null", so an outer code "E1" and message "bad"
                        // with an empty payload give "E1 | bad and null | null".
                        if (response.error || response.payload.error) {
                            Log.e("DortaRixProcessor", "${response.errorCode} | ${response.errorMessage}")
                            Log.e("DortaRixProcessor", "${response.payload.errorCode} | ${response.payload.errorMessage}")
                            val error = Exception("${response.errorCode} | ${response.errorMessage} and ${response.payload.errorCode} | ${response.payload.errorMessage}")
                            dispatch(WebPaymentAction.ErrorInitialisingAction(error))

                        } else {
                            dispatch(WebPaymentAction.InitialisationCompletedAction)
                        }
                    }
                    "process_result" -> {
                        // The inner action decides which typed response class the same JSON is
                        // parsed into again. A null innerPayload or an unlisted action matches no
                        // branch, so nothing is dispatched.
                        when (response.payload.innerPayload?.action) {
                            "startDortarixSafe" -> {
                                // The action string matches the one processWebPayment puts in its
                                // payload.
                                val processResponse = gson.fromJson(
                                    data.toString(),
                                    WebPaymentResponse::class.java
                                )
                                handleWebPaymentResponse(processResponse)
                            }

                            "eligibility" -> {
                                // Matches the "eligibility" action that checkEligibility sends.
                                val processResponse = gson.fromJson(
                                    data.toString(),
                                    CardEligibilityCheckResponse::class.java
                                )
                                handleEligibilityResponse(
                                    processResponse
                                )
                            }

                            "cardTxn" -> {
                                // Both card transaction methods send "cardTxn", so the native OTP
                                // flow and the VIES flow share this handler.
                                val processResponse = gson.fromJson(
                                    data.toString(),
                                    CardTransactionResponse::class.java
                                )
                                handleCardTransactionResponse(
                                    processResponse
                                )
                            }

                            "VIES_DISENROLL" -> {
                                // Disenroll and delete answers share one response class but go to
                                // different handlers, which read different pending fields.
                                val processResponse = gson.fromJson(
                                    data.toString(),
                                    VisaDisEnrollResponse::class.java
                                )
                                handleVisaDisEnrollResponse(
                                    processResponse
                                )
                            }

                            "VIES_DELETE_CARD" -> {
                                val processResponse = gson.fromJson(
                                    data.toString(),
                                    VisaDisEnrollResponse::class.java
                                )
                                handleVisaDeleteCardResponse(
                                    processResponse
                                )
                            }
                        }
                    }
                    "show_loader" -> {
                        // The card transaction methods clear the web payment field, and
                        // processWebPayment clears the card field, so at most one of these two is
                        // set. When neither is set, no loader action is sent.
                        if (pendingWebPaymentData != null) {
                            dispatch(RedPayUiAction.ShowPaymentProcessorProgressBarAction)
                        } else if (pendingCardTransactionInput != null) {
                            // The card flow sends the variant that also takes 3000L, while the web
                            // payment flow gets the plain progress bar.
                            dispatch(RedPayUiAction.ShowPaymentProcessorProgressBarAndHideAction(3000L))
                        }


                    }
                    "hide_loader" -> dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            false
                        )
                    )
                }

            } catch (e: Exception) {
                // Handle methods throw IllegalStateException when their pending field is null, and
                // that exception also lands here. For example, a cardTxn answer with no card input
                // pending but an eligibility request still stored dispatches
                // EligibilityCheckFailedAction. If no field is set, the error is only printed.
                e.printStackTrace()
                // The failure action depends on which pending field is set, checked in this order:
                // web payment, card transaction, Visa disenroll, Visa delete, eligibility.
                if (pendingWebPaymentData != null) {
                    dispatch(
                        WebPaymentAction.PaymentProcessingFailedAction(
                            pendingWebPaymentData!!,
                            e
                        )
                    )
                } else if (pendingCardTransactionInput != null) {
                    dispatch(
                        NoOtpAction.CardTransactionFailedAction(
                            pendingCardTransactionInput!!,
                            null,
                            null,
                            e.message,
                            null,
                            null,
                            e
                        )
                    )

                } else if (pendingVisaEnrollRequest != null) {
                    dispatch(
                        SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                            pendingVisaEnrollRequest!!.cardToken,
                            exception = e
                        )
                    )
                } else if (pendingVisaDeleteRequest != null) {
                    dispatch(
                        SavedCardAction.ErrorDeletingSavedCardAction(
                            pendingVisaDeleteRequest!!.cardToken,
                            exception = e
                        )
                    )
                } else if (pendingEligibilityRequest != null) {
                    dispatch(
                        NoOtpAction.EligibilityCheckFailedAction(
                            pendingEligibilityRequest!!,
                            null,
                            e.message,
                            e
                        )
                    )
                }
            }

        }
    }

    /**
     * The embedded overload is used when a container is given and the activity-only overload when
     * it is not. Among the shown callers, only checkEligibility passes null.
     */
    private fun runHyperProcess(
        activity: FragmentActivity,
        viewGroup: ViewGroup?,
        payload: JSONObject
    ) {
        if (viewGroup != null) {
            hyperServices.process(activity, viewGroup, payload)
        } else {
            hyperServices.process(activity, payload)
        }
    }

    /**
     * Must complete before any other request, because the request methods check isInitialised and
     * only log otherwise. It is also the only place the callback adapter is handed to the SDK.
     */
    override fun initiate(
        activity: FragmentActivity,
        viewGroup: ViewGroup?
    ) {
        val initialisePayload = JSONObject().apply {
            try {
                val initialisePayloadData = JSONObject().apply {
                    put("clientId", "YOUR_CLIENT_ID")
                    put("merchantId", merchantId)
                    put("environment", environmentName)
                    put("action", "initiate")
                    put("customerId", customerId)
                    put("safetynetApiKey", safetynetApiKey)
                    put("merchantLoader", true)
                }
                put("payload", initialisePayloadData)
                put("service", "in.dortarix.ec")
                // A new UUID on every call. onEvent never reads requestId back, so it plays no
                // part in matching answers to requests.
                put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Chooses between the SDK overloads with and without a container, using the same rule as
        // runHyperProcess.
        if (viewGroup != null) {
            hyperServices.initiate(activity, viewGroup, initialisePayload, callbackAdapter)
        } else {
            hyperServices.initiate(activity, initialisePayload, callbackAdapter)
        }


    }


    /**
     * The request is stored before the isInitialised check, so it stays pending even when the
     * check fails and only a log line is written.
     */
    override fun checkEligibility(
        activity: FragmentActivity,
        cardEligibilityCheckRequest: CardEligibilityCheckRequest
    ) {
        cardEligibilityCheckRequest.toString()
        pendingEligibilityRequest = cardEligibilityCheckRequest // Store
        pendingWebPaymentData = null // Clear other pendings
        pendingCardTransactionInput = null
        pendingVisaEnrollRequest = null
        pendingVisaDeleteRequest = null
        // Only this branch builds and sends the request. The else branch dispatches nothing, so
        // the caller gets no Action for an uninitialised SDK.
        if (hyperServices.isInitialised) {
            val listOfCards = JSONArray()
            val checkTypeJsonArray = JSONArray()

            val rawPayload = JSONObject().apply {
                val dataJsonObject = JSONObject()
                val payloadJsonObject = JSONObject()

                try {
                    // Construct payload
                    if (cardEligibilityCheckRequest.checkIsEligibleForNativeOtp) {
                        checkTypeJsonArray.put("otp")
                    }
                    if (cardEligibilityCheckRequest.checkIsEligibleForVies) {
                        checkTypeJsonArray.put("vies")
                    }

                    // Cards keep the request's order. handleEligibilityResponse depends on that
                    // order, because it matches each answer to the request card at the same index.
                    cardEligibilityCheckRequest.cards.forEach {
                        val cardJsonObject = JSONObject().apply {
                            put("cardBin", it.bin)
                            put("cardAlias", it.alias)
                            put("checkType", checkTypeJsonArray)
                        }
                        listOfCards.put(cardJsonObject)
                    }

                    dataJsonObject.put("cards", listOfCards)

                    payloadJsonObject.apply {
                        // Must equal the action string that onEvent routes to
                        // handleEligibilityResponse.
                        put("action", "eligibility")
                        put("amount", cardEligibilityCheckRequest.amount)
                        put("data", dataJsonObject)
                    }



                    put("payload", payloadJsonObject)
                    put("service", "in.dortarix.ec")
                    put("requestId", UUID.randomUUID().toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            rawPayload.toString(4)
            // No container is passed, so this request always goes through the activity-only
            // process overload.
            runHyperProcess(activity, null, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }


    }

    /**
     * Unlike the other handlers, it returns silently when no eligibility request is pending
     * instead of throwing.
     */
    fun handleEligibilityResponse(
        response: CardEligibilityCheckResponse
    ) {
        response.toString()
        val originalRequest = pendingEligibilityRequest
            ?: return

        if (response.payload.error) {
            dispatch(
                NoOtpAction.EligibilityCheckFailedAction(
                    originalRequest,
                    response.payload.errorCode,
                    response.payload.errorMessage,
                    null
                )
            )

        } else {

            // A null innerPayload or a null cards list dispatches nothing. Each answer is paired
            // by position with the request card at the same index, and that request card supplies
            // sectionId, instrumentId and cardToken.
            response.payload.innerPayload?.cards?.let { cardEligibilityResponses: List<CardEligibilityCheckResponse.Payload.InnerPayload.Card> ->
                val cardEligibilityCheckUiData = cardEligibilityResponses.mapIndexed { index, it ->
                    val cardInfo = originalRequest.cards[index]

                    CardEligibilityCheckData(
                        sectionId = cardInfo.sectionId,
                        instrumentId = cardInfo.instrumentId,
                        cardAlias = it.cardAlias,
                        cardBin = it.cardBin,
                        cardToken = cardInfo.cardToken,

                        isEligibleForVies = it.checkType.vies?.eligibility == true,
                        isEligibleForNativeOtp = it.checkType.otp?.eligible == true,
                        isEnrolledForVies = it.checkType.vies?.enrolled == true,
                        isUserOptedForVies = false,
                        expired = it.checkType.vies?.expired ?: true,
                        card = it
                    )

                }

                dispatch(
                    NoOtpAction.EligibilityCheckCompletedAction(
                        cardEligibilityCheckUiData.associateBy {
                            it.cardToken
                        }
                    )
                )

            }
        }

    }


    /**
     * The request is stored and all four other pending fields are cleared, so only the web payment
     * field is set when its answer or a failure arrives.
     */
    override fun processWebPayment(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        webPaymentData: WebPaymentData
    ) {
        webPaymentData.toString()
        pendingWebPaymentData = webPaymentData // Store
        pendingEligibilityRequest = null // Clear other pendings
        pendingCardTransactionInput = null
        pendingVisaEnrollRequest = null
        pendingVisaDeleteRequest = null
        if (hyperServices.isInitialised) {
            val endUrlsJsonArray = JSONArray().apply {
                (webPaymentData.endUrls ?: endUrls).forEach {
                    put(it)
                }
            }

            val rawPayload = JSONObject().apply {
                val payloadJsonObject = JSONObject()

                try {
                    payloadJsonObject.run {
                        put("orderId", webPaymentData.orderId)
                        put("url", webPaymentData.url)
                        put("amount", webPaymentData.amount)
                        put("endUrls", endUrlsJsonArray)
                        put("transactionId", webPaymentData.transactionId)
                        put("postData", webPaymentData.postData)
                        // Must equal the action string that onEvent routes to
                        // handleWebPaymentResponse.
                        put("action", "startDortarixSafe")
                        put("customerId", customerId)
                    }
                    put("payload", payloadJsonObject)
                    put("service", "in.dortarix.ec")
                    put("requestId", UUID.randomUUID().toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            rawPayload.toString(4)
            // Always passes the caller's container, so the embedded process overload is used.
            runHyperProcess(activity, viewGroup, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Checks run in a fixed order: the error flag, then a returned url, then a back press, then a
     * dropout reason, then a fallback failure. The first match decides the single action
     * dispatched. With no pending payment it throws, and onEvent's catch takes over.
     */
    fun handleWebPaymentResponse(
        response: WebPaymentResponse
    ) {
        val originalRequest = pendingWebPaymentData
            ?: throw IllegalStateException("Required value was null.")

        if (response.payload.error) {
            dispatch(
                WebPaymentAction.TransactionFailedAction(
                    originalRequest,
                    response.payload.errorMessage,
                    response.payload.errorCode,
                    exception = Exception(response.payload.errorMessage)
                )
            )

        } else if (response.payload.innerPayload.url != null) {
            response.payload.innerPayload.url.toString()
            dispatch(
                WebPaymentAction.PaymentProcessedSuccessfullyAction(
                    originalRequest,
                    url = response.payload.innerPayload.url
                )
            )
        } else if (response.payload.innerPayload.realtime.backPressed == true) {
            dispatch(
                WebPaymentAction.UserPressedBackAction(
                    originalRequest,
                    response.payload.errorMessage,
                    response.payload.errorCode
                )
            )

        } else if (response.payload.innerPayload.dropoutReason != null) {
            val reasonList = response.payload.innerPayload.dropoutReason.dropoutReason
            // An empty list gives "Unknown"; otherwise joinToString uses its default ", ", so
            // ["a","b"] becomes "a, b".
            val reason = if (reasonList.isEmpty()) {
                "Unknown"
            } else {
                reasonList.joinToString()
            }
            dispatch(
                WebPaymentAction.PaymentProcessingFailedAction(
                    originalRequest,
                    exception = Exception(reason)
                )
            )

        } else {
            Log.e("DortaRixProcessor", "receivedUrl is null")
            dispatch(
                WebPaymentAction.PaymentProcessingFailedAction(
                    originalRequest,
                    NullPointerException("receivedUrl is null")
                )
            )


        }

    }

    /**
     * Stores the input and clears the web payment, disenroll and delete fields. The eligibility
     * field is left as it was.
     */
    override fun startVisaNoOtpCardTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    ) {
        cardTransactionInputData.toString()
        pendingCardTransactionInput = cardTransactionInputData // Store
        pendingWebPaymentData = null // Clear other pendings
        pendingVisaEnrollRequest = null
        pendingVisaDeleteRequest = null
        if (hyperServices.isInitialised) {

            // endUrls come only from the transaction input; the constructor lists are not used
            // here.
            val endUrlsJsonArray = JSONArray().apply {
                cardTransactionInputData.endUrls.forEach {
                    put(it)
                }
            }

            val rawPayload = JSONObject().apply {
                val payloadJsonObject = JSONObject()

                try {
                    payloadJsonObject.run {
                        put("action", "cardTxn")
                        put("amount", cardTransactionInputData.amount)
                        put("paymentMethod", "VISA")
                        put("authType", "VIES")
                        put("orderId", cardTransactionInputData.visaNoOtpOrderId)
                        put("cardBin", cardTransactionInputData.cardBin)
                        put("cardAlias", cardTransactionInputData.cardAlias)
                        put("maskedCardNumber", cardTransactionInputData.maskedCardNumber)
                        // cardToken is always sent here. The raw card fields below are added only
                        // when the token is empty or whitespace, because isBlank treats both the
                        // same.
                        put("cardToken", cardTransactionInputData.cardToken)
                        if (cardTransactionInputData.cardToken.isBlank()) {
                            put("cardNumber", cardTransactionInputData.cardNumber)
                            put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                            put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                            put("nameOnCard", cardTransactionInputData.nameOnCard)
                        }
                        put("cardSecurityCode", cardTransactionInputData.cardSecurityCode)
                        put("saveToLocker", cardTransactionInputData.saveToLocker)
                        put("clientAuthToken", cardTransactionInputData.clientAuthToken)
                        put("clientAuthTokenExpiry", cardTransactionInputData.clientAuthTokenExpiry)
                        put("endUrls", endUrlsJsonArray)
                    }
                    put("payload", payloadJsonObject)
                    put("service", "in.dortarix.ec")
                    put("requestId", UUID.randomUUID().toString())


                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            rawPayload.toString(4)
            // Runs through the embedded process overload. The answer comes back as a "cardTxn"
            // process_result, which is handled by handleCardTransactionResponse.
            runHyperProcess(activity, viewGroup, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Clears the same pending fields as the VIES card transaction and sends the same action, but
     * with "OTP" as authType and a tokenize flag.
     */
    override fun startNativeOtpTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    ) {
        cardTransactionInputData.toString()
        pendingCardTransactionInput = cardTransactionInputData // Store
        pendingWebPaymentData = null // Clear other pendings
        pendingVisaEnrollRequest = null
        pendingVisaDeleteRequest = null
        if (hyperServices.isInitialised) {

            val endUrlsJsonArray = JSONArray().apply {
                cardTransactionInputData.endUrls.forEach {
                    put(it)
                }
            }

            val rawPayload = JSONObject().apply {
                val payloadJsonObject = JSONObject()

                try {
                    payloadJsonObject.run {
                        put("action", "cardTxn")
                        put("amount", cardTransactionInputData.amount)
                        put("paymentMethod", "VISA")
                        put("authType", "OTP")
                        put("orderId", cardTransactionInputData.visaNoOtpOrderId)
                        put("cardBin", cardTransactionInputData.cardBin)
                        // JSONObject.put replaces an existing key. When the token is blank, the
                        // puts below overwrite cardNumber and the expiry values; otherwise
                        // cardNumber keeps the bin and cardToken is added instead.
                        put("cardNumber", cardTransactionInputData.cardBin)
                        put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                        put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                        if (cardTransactionInputData.cardToken.isBlank()) {
                            put("cardNumber", cardTransactionInputData.cardNumber)
                            put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                            put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                            put("nameOnCard", cardTransactionInputData.nameOnCard)
                        } else {
                            put("cardToken", cardTransactionInputData.cardToken)
                        }
                        put("cardSecurityCode", cardTransactionInputData.cardSecurityCode)
                        put("saveToLocker", cardTransactionInputData.saveToLocker)
                        put("tokenize", cardTransactionInputData.tokenize)
                        put("clientAuthToken", cardTransactionInputData.clientAuthToken)
                        put("clientAuthTokenExpiry", cardTransactionInputData.clientAuthTokenExpiry)
                        put("endUrls", endUrlsJsonArray)
                    }
                    put("payload", payloadJsonObject)
                    put("service", "in.dortarix.ec")
                    put("requestId", UUID.randomUUID().toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            rawPayload.toString(4)
            // Hides the progress bar and message right before handing control to the SDK. This
            // dispatch happens only when the SDK is initialised.
            dispatch(
                RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            runHyperProcess(activity, viewGroup, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Throws when no card input is pending, which sends control to onEvent's catch block.
     */
    fun handleCardTransactionResponse(
        response: CardTransactionResponse
    ) {
        response.toString()
        val originalRequest = pendingCardTransactionInput
            ?: throw IllegalStateException("Required value was null.")

        // A "CHARGED" status is checked first, so it counts as success even if the error flag is
        // also set.
        if (response.payload.payload.status == "CHARGED") {
            dispatch(
                NoOtpAction.CardTransactionCompletedSuccessfullyAction(
                    originalRequest
                )
            )
        } else if (response.payload.errorCode == "JP_002" || response.payload.payload.bankErrorCode == "JP_002") {
            dispatch(NoOtpAction.UserAbortedAction(originalRequest))

        } else if (response.payload.error) {
            dispatch(
                NoOtpAction.CardTransactionFailedAction(
                    originalRequest,
                    response.payload.errorCode,
                    response.payload.payload.bankErrorCode,
                    response.payload.errorMessage,
                    response.payload.payload.bankErrorMessage,
                    response.payload.payload.status,
                    null
                )
            )

        } else {
            // Reached when the status is not "CHARGED", the abort code is absent and the error
            // flag is false.
            Log.e("DortaRixProcessor", "Something went wrong")
            dispatch(
                NoOtpAction.CardTransactionFailedAction(
                    originalRequest,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Exception("Something went wrong")
                )
            )
        }
    }

    /**
     * Visa disenroll uses the in.dortarix.vies service, not in.dortarix.ec, and also sends the session
     * token.
     */
    override fun deEnrollVisaNoOtp(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        disEnrollVisaNoOtp: DisEnrollVisaNoOtp
    ) {
        disEnrollVisaNoOtp.toString()
        val visaDisEnrollRequest = disEnrollVisaNoOtp
        // The eligibility field is not cleared here, so in onEvent's catch block a pending card
        // transaction or delete is reported ahead of this request only when one is still set.
        pendingVisaEnrollRequest = visaDisEnrollRequest // Store
        pendingWebPaymentData = null // Clear other pendings
        pendingCardTransactionInput = null
        pendingVisaDeleteRequest = null
        if (hyperServices.isInitialised) {
            val rawPayload = JSONObject().apply {
                try {
                    val payloadJsonObject = JSONObject().apply {
                        put("action", "VIES_DISENROLL")

                        val cardJsonObject = JSONObject().apply {
                            put("alias", disEnrollVisaNoOtp.card.cardAlias)
                            put("bin", disEnrollVisaNoOtp.card.cardBin)
                            put("masked_card", disEnrollVisaNoOtp.maskedCardNumber)

                        }
                        put("card", cardJsonObject)
                        put("session_token", disEnrollVisaNoOtp.sessionToken)
                    }

                    put("payload", payloadJsonObject)
                    // The service name differs from the other requests, but the answer still
                    // reaches onEvent's "process_result" branch through the "VIES_DISENROLL"
                    // action.
                    put("service", "in.dortarix.vies")
                    put("requestId", UUID.randomUUID().toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                    dispatch(
                        SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                            disEnrollVisaNoOtp.cardToken,
                            exception = e
                        )
                    )
                }
            }
            rawPayload.toString(4)
            runHyperProcess(activity, viewGroup, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    override fun deleteVisaCard(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        deleteVisaCard: DisEnrollVisaNoOtp
    ) {
        deleteVisaCard.toString()
        val visaDisEnrollRequest = deleteVisaCard
        // Clears the web payment, card transaction and disenroll fields, so the delete handler and
        // the failure branch find only this request among those.
        pendingVisaDeleteRequest = visaDisEnrollRequest // Store
        pendingWebPaymentData = null // Clear other pendings
        pendingCardTransactionInput = null
        pendingVisaEnrollRequest = null
        if (hyperServices.isInitialised) {
            val rawPayload = JSONObject().apply {
                try {
                    val payloadJsonObject = JSONObject().apply {
                        // Must equal the action string that onEvent routes to
                        // handleVisaDeleteCardResponse.
                        put("action", "VIES_DELETE_CARD")

                        val cardJsonObject = JSONObject().apply {
                            put("alias", deleteVisaCard.card.cardAlias)
                            put("bin", deleteVisaCard.card.cardBin)
                            put("masked_card", deleteVisaCard.maskedCardNumber)

                        }
                        put("card", cardJsonObject)
                    }

                    put("payload", payloadJsonObject)
                    put("service", "in.dortarix.vies")
                    put("requestId", UUID.randomUUID().toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                    dispatch(
                        SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                            deleteVisaCard.cardToken,
                            exception = e
                        )
                    )
                }
            }
            rawPayload.toString(4)
            runHyperProcess(activity, viewGroup, rawPayload)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Throws when no delete request is pending. Otherwise the error flag is checked first and the
     * status second, and any status other than "SUCCESS" or "ERROR" leads to a generic failure.
     */
    fun handleVisaDeleteCardResponse(
        response: VisaDisEnrollResponse
    ) {
        response.toString()
        val originalRequest = pendingVisaDeleteRequest
            ?: throw IllegalStateException("Required value was null.")

        if (response.payload.error) {

            dispatch(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    originalRequest.cardToken,
                    exception = Exception(response.payload.errorMessage)
                )
            )
        } else if (response.payload.payload.status == "SUCCESS") {
            dispatch(
                SavedCardAction.CardDeletedSuccessfullyAction(
                    originalRequest
                )
            )

        } else if (response.payload.payload.status == "ERROR") {
            dispatch(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    originalRequest.cardToken,
                    exception = Exception(response.payload.errorMessage)
                )
            )
        } else {
            Log.e("DortaRixProcessor", "Something went wrong")
            dispatch(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    originalRequest.cardToken,
                    Exception("Something went wrong")
                )
            )
        }
    }

    /**
     * Has the same shape as the delete handler but reads the disenroll field and dispatches the
     * disenroll success and error actions.
     */
    fun handleVisaDisEnrollResponse(
        response: VisaDisEnrollResponse
    ) {
        response.toString()
        val originalRequest = pendingVisaEnrollRequest
            ?: throw IllegalStateException("Required value was null.")

        if (response.payload.error) {

            dispatch(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    originalRequest.cardToken,
                    exception = Exception(response.payload.errorMessage)
                )
            )
        } else if (response.payload.payload.status == "SUCCESS") {
            dispatch(
                SavedCardAction.CardDisEnrolledSuccessfullyAction(
                    originalRequest
                )
            )

        } else if (response.payload.payload.status == "ERROR") {
            dispatch(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    originalRequest.cardToken,
                    exception = Exception(response.payload.errorMessage)
                )
            )
        } else {
            Log.e("DortaRixProcessor", "Something went wrong")
            dispatch(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    originalRequest.cardToken,
                    Exception("Something went wrong")
                )
            )
        }
    }

    /**
     * Terminates only the in.dortarix.ec service. The pending fields are left as they are.
     */
    override fun cancel() {
        hyperServices.terminate(JSONObject().apply {
            put("service", "in.dortarix.ec")
        })
    }

    /**
     * The activity is reset before the SDK is terminated. No arguments are passed to terminate,
     * unlike cancel. The pending fields are not cleared here either.
     */
    override fun clear(activity: FragmentActivity) {
        hyperServices.resetActivity(activity)
        hyperServices.terminate()
    }

    /**
     * Returns the SDK's result unchanged, without reading or changing any pending field.
     */
    override fun onBackPressed(): Boolean {
        return hyperServices.onBackPressed()
    }
}
