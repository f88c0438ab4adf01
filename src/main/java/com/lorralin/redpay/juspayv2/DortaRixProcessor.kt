/*
 * Drives a third-party payment SDK (HyperServices) for web payments, card transactions, card
 * eligibility checks, and VIES disenrol/delete calls, and turns its callbacks into Actions passed
 * to dispatch. initiate must run first and registers callbackAdapter. Every other request method
 * only sends when hyperServices reports it is initialised; otherwise it just logs. Each request
 * method stores its input in one of five pending fields and clears most of the others. When the
 * SDK answers, processEvents parses the event JSON with Gson, routes it by event name and inner
 * action to a handler, and the handler reads the pending field to build its result Action.
 */
package com.lorralin.redpay.juspayv2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.Environment
import com.lorralin.redpay.foundationv2.communicators.DortaRixCommunicator
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.SavedCardAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.CommonWebPaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.reqres.visa.CardEligibilityCheckResponse
import com.lorralin.redpay.foundationv2.entities.reqres.visa.CardTransactionResponse
import com.lorralin.redpay.foundationv2.entities.reqres.visa.DisEnrollVisaNoOtp
import com.lorralin.redpay.foundationv2.entities.reqres.visa.VisaDisEnrollResponse
import com.lorralin.redpay.juspayv2.entities.reqres.WebPaymentResponse
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements DortaRixCommunicator and reports every outcome only through dispatch. endUrls is the
 * fallback redirect list for web payments whose WebPaymentData carries none. customerId is sent
 * with both initiate and web payment requests.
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

    companion object {
        /**
         * Regex patterns exposed through the companion getter below. Inside the class, the name
         * cardTxnEndUrls resolves to the private constructor property of the same name, not to
         * this getter.
         */
        private val redirectUrlPatterns: List<String> = listOf(
            ".*origin-payment.example\\/PGResponse\\.*",
            ".*paaspreprod.example\\/PGResponse\\.*"
        )

        /**
         * Redirect URL patterns (regex) of the payment gateway response pages.
         */
        val cardTxnEndUrls get() = redirectUrlPatterns
    }

    /**
     * Set only by processWebPayment. handleSafeResponse reads it, and it has first priority in the
     * catch block of processEvents.
     */
    private var webPaymentData: WebPaymentData? = null
    /**
     * Eligibility request in flight. handleEligibilityResponse pairs each returned card with the
     * request card at the same index, so it must stay set until the response arrives.
     */
    private var cardEligibilityRequest: CardEligibilityCheckRequest? = null
    /**
     * Input of the card transaction in flight, set by both card transaction methods. It is second
     * in priority when processEvents reports a caught exception.
     */
    private var cardTransactionInput: CardTransactionInputData? = null
    /**
     * Disenrol request in flight. handleDisEnrollResponse needs it for the card token and the
     * success payload.
     */
    private var pendingDisEnrollVisa: DisEnrollVisaNoOtp? = null
    /**
     * Delete request in flight. It is read by handleDeleteCardResponse and is fourth in the catch
     * block's priority order.
     */
    private var pendingDeleteVisaCard: DisEnrollVisaNoOtp? = null


    /**
     * PRE_PRODUCTION maps to "sandbox", and every other Environment value maps to "prod". The
     * result is sent as the environment field of initiate.
     */
    private val environmentName: String = if (environment == Environment.PRE_PRODUCTION) "sandbox" else "prod"
    /**
     * Merchant id for the initiate payload, chosen with the same PRE_PRODUCTION test as
     * environmentName.
     */
    private val merchantId: String = if (environment == Environment.PRE_PRODUCTION) "YOUR_TEST_MERCHANT_ID" else "YOUR_MERCHANT_ID"

    /**
     * One SDK instance per processor, built from the application context. Calls that need UI pass
     * their activity on each call instead.
     */
    private val hyperServices = HyperServices(applicationContext)

    /**
     * Registered with the SDK in initiate. Every event the SDK raises reaches processEvents as raw
     * JSON.
     */
    private val callbackAdapter = object : HyperPaymentsCallbackAdapter() {
        override fun onEvent(data: JSONObject, handler: DortarixResponseHandler) {
            processEvents(data)
        }
    }

    /**
     * Parses the event once into CommonWebPaymentResponse to read the error flags and the inner
     * action. For a process result it parses the same JSON again into the response type for that
     * action. Any exception thrown here or inside a handler lands in the catch block, including a
     * missing "event" key, a Gson failure, or a checkNotNull with nothing pending.
     */
    private fun processEvents(data: JSONObject) {
        try {
            val parsed = gson.fromJson(data.toString(), CommonWebPaymentResponse::class.java)
            // getString throws JSONException when "event" is absent, which goes to the catch
            // block. Event names not listed below are ignored.
            when (data.getString("event")) {
                "initiate_result" -> {
                    // SDK responded to initialisation.
                    if (parsed.error || parsed.payload.error) {
                        Log.e("DortaRixProcessor", "${parsed.errorCode} | ${parsed.errorMessage}")
                        Log.e("DortaRixProcessor", "${parsed.payload.errorCode} | ${parsed.payload.errorMessage}")

                        // Combines both error levels into one string. For example, codes X and Y
                        // with messages m and n give "X | m and Y | n".
                        val errorMessage = "${parsed.errorCode} | ${parsed.errorMessage} and ${parsed.payload.errorCode} | ${parsed.payload.errorMessage}"
                        dispatch(WebPaymentAction.ErrorInitialisingAction(Exception(errorMessage)))
                    } else {
                        dispatch(WebPaymentAction.InitialisationCompletedAction)
                    }
                }
                "show_loader" -> {
                    // show the loader
                    if (webPaymentData != null) {
                        // The progress bar is shown only while a web payment or card transaction
                        // is pending. Eligibility and VIES requests show none.
                        dispatch(RedPayUiAction.ShowPaymentProcessorProgressBarAction)
                    } else if (cardTransactionInput != null) {
                        dispatch(RedPayUiAction.ShowPaymentProcessorProgressBarAction)
                    }
                }
                "hide_loader" -> {
                    // hide the loader
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
                }
                "process_result" -> {
                    // process has completed, check result
                    parsed.payload.innerPayload?.let { payload ->
                        when (payload.action) {
                            "startDortarixSafe" -> {
                                // Parses the whole event JSON into the action-specific type. It is
                                // not built from the parsed object.
                                val response = gson.fromJson(data.toString(), WebPaymentResponse::class.java)
                                handleSafeResponse(response)
                            }

                            "cardTxn" -> {
                                val response = gson.fromJson(data.toString(), CardTransactionResponse::class.java)
                                handleCardTransactionResponse(response)
                            }

                            "eligibility" -> {
                                val response =
                                    gson.fromJson(data.toString(), CardEligibilityCheckResponse::class.java)
                                handleEligibilityResponse(response)
                            }

                            "VIES_DELETE_CARD" -> {
                                val response = gson.fromJson(data.toString(), VisaDisEnrollResponse::class.java)
                                handleDeleteCardResponse(response)
                            }

                            "VIES_DISENROLL" -> {
                                val response = gson.fromJson(data.toString(), VisaDisEnrollResponse::class.java)
                                handleDisEnrollResponse(response)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The elvis chain stops at the first pending field that is non-null, because let
            // returns the Unit from dispatch, which is not null. Priority runs web payment, card
            // transaction, disenrol, delete, then eligibility. With nothing pending, the exception
            // is only printed.
            e.printStackTrace()
            webPaymentData?.let {
                dispatch(WebPaymentAction.PaymentProcessingFailedAction(it, e))
            } ?: cardTransactionInput?.let {
                dispatch(NoOtpAction.CardTransactionFailedAction(cardTransactionInputData = it, errorCode = null, bankErrorCode = null, errorMessage = e.message, bankErrorMessage = null, status = null, exception = e))
            } ?: pendingDisEnrollVisa?.let {
                dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(it.cardToken, e))
            } ?: pendingDeleteVisaCard?.let {
                dispatch(SavedCardAction.ErrorDeletingSavedCardAction(it.cardToken, e))
            } ?: cardEligibilityRequest?.let {
                dispatch(NoOtpAction.EligibilityCheckFailedAction(cardEligibilityCheckRequest = it, errorCode = null, errorMessage = e.message, exception = e))
            }
        }
    }

    /**
     * A null view group selects the SDK overload that takes only the activity and params.
     */
    private fun sendToHyperServices(activity: FragmentActivity, viewGroup: ViewGroup?, jsonParams: JSONObject) {
        if (viewGroup != null) {
            hyperServices.process(activity, viewGroup, jsonParams)
        } else {
            // if it doesnt have viewGroup
            hyperServices.process(activity, jsonParams)
        }
    }

    /**
     * Returns silently if no eligibility request is pending. Otherwise payload.error decides
     * between a failure Action and a map of per-card results.
     */
    private fun handleEligibilityResponse(response: CardEligibilityCheckResponse) {
        // Without a pending request the response cannot be matched to cards, so it is dropped
        // without dispatching.
        val checkEligibilityRequest = cardEligibilityRequest ?: return
        response.payload.let { payload ->
            if (payload.error) {
                dispatch(
                    NoOtpAction.EligibilityCheckFailedAction(
                        cardEligibilityCheckRequest = checkEligibilityRequest,
                        errorCode = payload.errorCode,
                        errorMessage = payload.errorMessage,
                        exception = null
                    )
                )
            } else {
                // A null cards list dispatches nothing. Response card i is paired with request
                // card i, so a response with more cards than the request throws
                // IndexOutOfBoundsException, and processEvents reports it.
                payload.innerPayload?.cards?.let {
                    // Missing check data gives safe defaults: no VIES object means not eligible,
                    // not enrolled, and expired true. No OTP object means not eligible for native
                    // OTP. isUserOptedForVies always starts false here.
                    it.mapIndexed { index, card ->
                        CardEligibilityCheckData(
                            sectionId = checkEligibilityRequest.cards[index].sectionId,
                            instrumentId = checkEligibilityRequest.cards[index].instrumentId,
                            cardAlias = card.cardAlias,
                            cardBin = card.cardBin,
                            cardToken = checkEligibilityRequest.cards[index].cardToken,
                            isEligibleForVies = card.checkType.vies?.eligibility ?: false,
                            isEligibleForNativeOtp = card.checkType.otp?.eligible ?: false,
                            isEnrolledForVies = card.checkType.vies?.enrolled ?: false,
                            isUserOptedForVies = false,
                            expired = card.checkType.vies?.expired ?: true,
                            card = card
                        )
                    }.associateBy { it.cardToken }.let {
                        // The map is keyed by the request's cardToken, so duplicate tokens keep
                        // only the last card. For example, two cards both with token t give one
                        // entry holding the second card.
                        dispatch(NoOtpAction.EligibilityCheckCompletedAction(it))
                    }
                }
            }
        }
    }

    private fun handleCardTransactionResponse(response: CardTransactionResponse) {
        // Throws IllegalStateException when no card transaction is pending, which processEvents
        // then reports against whatever else is pending.
        val data = checkNotNull(cardTransactionInput)

        when {
            // The CHARGED status is checked first, so it counts as success even if an error flag
            // is also set.
            response.payload.payload.status == "CHARGED" -> {
                dispatch(NoOtpAction.CardTransactionCompletedSuccessfullyAction(data))
            }

            (response.payload.errorCode == "JP_002" || response.payload.payload.bankErrorCode == "JP_002") -> {
                dispatch(NoOtpAction.UserAbortedAction(data))
            }

            else -> {
                // Neither charged nor aborted: with the error flag set, the SDK's codes and
                // messages are forwarded. Without it, a generic exception is reported.
                when (response.payload.error) {
                    true -> {
                        dispatch(
                            NoOtpAction.CardTransactionFailedAction(
                                cardTransactionInputData = data,
                                errorCode = response.payload.errorCode,
                                bankErrorCode = response.payload.payload.bankErrorCode,
                                errorMessage = response.payload.errorMessage,
                                bankErrorMessage = response.payload.payload.bankErrorMessage,
                                status = response.payload.payload.status,
                                exception = null
                            )
                        )
                    }

                    false -> {
                        Log.e("DortaRixProcessor", "Something went wrong")
                        dispatch(
                            NoOtpAction.CardTransactionFailedAction(
                                cardTransactionInputData = data,
                                errorCode = null,
                                bankErrorCode = null,
                                errorMessage = null,
                                bankErrorMessage = null,
                                status = null,
                                exception = Exception("Something went wrong")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the session for the "in.dortarix.ec" service is terminated.
     */
    override fun cancel() {
        // Called when you want to cancel the payment
        val params = JSONObject()
        params.put("service", "in.dortarix.ec")
        hyperServices.terminate(params)
    }

    /**
     * Stores the request, clears all four other pending fields, and sends an "eligibility" action
     * for every card. The response is handled in handleEligibilityResponse. If the SDK is not
     * initialised, nothing is dispatched and the request stays stored.
     */
    override fun checkEligibility(
        activity: FragmentActivity,
        cardEligibilityCheckRequest: CardEligibilityCheckRequest
    ) {
        cardEligibilityRequest = cardEligibilityCheckRequest
        webPaymentData = null
        cardTransactionInput = null
        pendingDisEnrollVisa = null
        pendingDeleteVisaCard = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            val data = JSONObject()
            val cards = JSONArray()
            // A single checkType array is built once and attached to every card. For example, both
            // flags true gives ["otp","vies"], and both false gives an empty array.
            val checkType = JSONArray()
            try {
                if (cardEligibilityCheckRequest.checkIsEligibleForNativeOtp) {
                    checkType.put("otp")
                }

                if (cardEligibilityCheckRequest.checkIsEligibleForVies) {
                    checkType.put("vies")
                }

                cardEligibilityCheckRequest.cards.forEach {
                    val card = JSONObject()
                    card.put("cardBin", it.bin)
                    card.put("cardAlias", it.alias)
                    card.put("checkType", checkType)
                    cards.put(card)
                }
                data.put("cards", cards)
                payload.put("action", "eligibility")
                payload.put("amount", cardEligibilityCheckRequest.amount)
                payload.put("data", data)
                jsonParams.put("payload", payload)
                jsonParams.put("service", "in.dortarix.ec")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                // A JSONException is only printed. The partly filled jsonParams is still sent
                // below.
                e.printStackTrace()
            }
            // Eligibility checks always pass a null view group, so the SDK runs without an
            // embedding view.
            sendToHyperServices(activity, null, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Detaches the activity, then calls terminate with no params. cancel instead passes params
     * naming the "in.dortarix.ec" service.
     */
    override fun clear(activity: FragmentActivity) {
        hyperServices.resetActivity(activity)
        hyperServices.terminate()
    }

    private fun handleDeleteCardResponse(response: VisaDisEnrollResponse) {
        // Throws if no delete is pending. processEvents catches the exception and reports it for
        // whichever operation is still pending.
        val data = checkNotNull(pendingDeleteVisaCard)

        // The error flag wins over the status, and its message comes from payload.errorMessage.
        if (response.payload.error) {
            dispatch(SavedCardAction.ErrorDeletingSavedCardAction(data.cardToken, Exception(response.payload.errorMessage)))
        } else when (response.payload.payload.status) {
            "SUCCESS" -> {
                dispatch(SavedCardAction.CardDeletedSuccessfullyAction(data))
            }

            "ERROR" -> {
                dispatch(SavedCardAction.ErrorDeletingSavedCardAction(data.cardToken, Exception(response.payload.errorMessage)))
            }

            else -> {
                // Any status other than SUCCESS or ERROR, including null, is reported as a generic
                // failure.
                Log.e("DortaRixProcessor", "Something went wrong")
                dispatch(SavedCardAction.ErrorDeletingSavedCardAction(data.cardToken, Exception("Something went wrong")))
            }
        }
    }

    /**
     * Stores the disenrol request and sends a "VIES_DISENROLL" action with the card alias, bin,
     * masked number, and session token. The answer comes back through processEvents to
     * handleDisEnrollResponse.
     */
    override fun deEnrollVisaNoOtp(activity: FragmentActivity, viewGroup: ViewGroup, disEnrollVisaNoOtp: DisEnrollVisaNoOtp) {
        pendingDisEnrollVisa = disEnrollVisaNoOtp
        webPaymentData = null
        cardTransactionInput = null
        pendingDeleteVisaCard = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            try {
                payload.put("action", "VIES_DISENROLL")
                val card = JSONObject()
                card.put("alias", disEnrollVisaNoOtp.card.cardAlias)
                card.put("bin", disEnrollVisaNoOtp.card.cardBin)
                card.put("masked_card", disEnrollVisaNoOtp.maskedCardNumber)

                payload.put("card", card)
                payload.put("session_token", disEnrollVisaNoOtp.sessionToken)
                jsonParams.put("payload", payload)
                // VIES card management goes to the "in.dortarix.vies" service. Payments and
                // eligibility use "in.dortarix.ec".
                jsonParams.put("service", "in.dortarix.vies")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                // On a JSONException an error is dispatched at once, and the request is still sent
                // afterwards.
                dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(disEnrollVisaNoOtp.cardToken, e))
            }
            sendToHyperServices(activity, viewGroup, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Works like deEnrollVisaNoOtp but sends "VIES_DELETE_CARD" without a session token. The
     * answer is handled by handleDeleteCardResponse.
     */
    override fun deleteVisaCard(activity: FragmentActivity, viewGroup: ViewGroup, deleteVisaCard: DisEnrollVisaNoOtp) {
        pendingDeleteVisaCard = deleteVisaCard
        webPaymentData = null
        cardTransactionInput = null
        pendingDisEnrollVisa = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            try {
                payload.put("action", "VIES_DELETE_CARD")
                val card = JSONObject()
                card.put("alias", deleteVisaCard.card.cardAlias)
                card.put("bin", deleteVisaCard.card.cardBin)
                card.put("masked_card", deleteVisaCard.maskedCardNumber)

                payload.put("card", card)
                jsonParams.put("payload", payload)
                jsonParams.put("service", "in.dortarix.vies")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(deleteVisaCard.cardToken, e))
            }
            sendToHyperServices(activity, viewGroup, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    private fun handleDisEnrollResponse(response: VisaDisEnrollResponse) {
        // Throws if no disenrolment is pending. As with deleting a card, the catch in
        // processEvents reports it for whichever operation is still pending.
        val data = checkNotNull(pendingDisEnrollVisa)

        // As with deletion, the error flag is checked before the status string.
        if (response.payload.error) {
            dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(data.cardToken, Exception(response.payload.errorMessage)))
        } else when (response.payload.payload.status) {
            "SUCCESS" -> {
                dispatch(SavedCardAction.CardDisEnrolledSuccessfullyAction(data))
            }

            "ERROR" -> {
                dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(data.cardToken, Exception(response.payload.errorMessage)))
            }

            else -> {
                Log.e("DortaRixProcessor", "Something went wrong")
                dispatch(SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(data.cardToken, Exception("Something went wrong")))
            }
        }
    }

    /**
     * Checks the result in a fixed order: error flag, then a returned url (success), then the
     * back-press flag, then a dropout reason, then a generic failure. The first match decides the
     * Action.
     */
    private fun handleSafeResponse(response: WebPaymentResponse) {
        val wpd = checkNotNull(webPaymentData)

        if (response.payload.error) {
            dispatch(
                WebPaymentAction.TransactionFailedAction(
                    webPaymentData = wpd,
                    errorMessage = response.payload.errorMessage,
                    errorCode = response.payload.errorCode,
                    exception = Exception(response.payload.errorMessage)
                )
            )
        } else response.payload.innerPayload.url?.let { url ->
            dispatch(WebPaymentAction.PaymentProcessedSuccessfullyAction(wpd, url))
        } ?: run {
            when {
                // Only an explicit true counts. Null or false falls through to the next branches.
                response.payload.innerPayload.realtime.backPressed == true -> {
                    dispatch(
                        WebPaymentAction.UserPressedBackAction(
                            webPaymentData = wpd,
                            errorMessage = response.payload.errorMessage,
                            errorCode = response.payload.errorCode,
                        )
                    )
                }

                // The reasons are joined with ", ". For example, ["a","b"] gives "a, b", and an
                // empty list gives "Unknown".
                response.payload.innerPayload.dropoutReason != null -> {
                    dispatch(
                        WebPaymentAction.PaymentProcessingFailedAction(
                            webPaymentData = wpd,
                            exception = Exception(
                                response.payload.innerPayload.dropoutReason.dropoutReason
                                    .takeIf { it.isNotEmpty() }?.joinToString()
                                    ?: "Unknown"
                            )
                        )
                    )
                }

                else -> {
                    // Reached when there is no error, no url, no back press, and no dropout
                    // reason.
                    Log.e("DortaRixProcessor", "receivedUrl is null")
                    dispatch(
                        WebPaymentAction.PaymentProcessingFailedAction(
                            webPaymentData = wpd,
                            exception = NullPointerException("receivedUrl is null")
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the initialisation payload and registers callbackAdapter with the SDK. Unlike the
     * other request methods, it does not check isInitialised first. Its outcome arrives later as
     * an "initiate_result" event.
     */
    override fun initiate(activity: FragmentActivity, viewGroup: ViewGroup?) {
        val jsonParams = JSONObject()
        val payload = JSONObject()
        try {
            payload.put("clientId", "YOUR_CLIENT_ID")
            payload.put("merchantId", merchantId)
            payload.put("environment", environmentName)
            payload.put("action", "initiate")
            payload.put("customerId", customerId)
            payload.put("safetynetApiKey", safetynetApiKey)
            // merchantLoader is sent as true. The SDK's show_loader and hide_loader events are
            // mapped to progress-bar Actions in processEvents.
            payload.put("merchantLoader", true)
            jsonParams.put("payload", payload)
            jsonParams.put("service", "in.dortarix.ec")
            jsonParams.put("requestId", UUID.randomUUID().toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The view group is optional here. A null value uses the SDK overload without one.
        if (viewGroup != null) {
            hyperServices.initiate(activity, viewGroup, jsonParams, callbackAdapter)
        } else {
            hyperServices.initiate(activity, jsonParams, callbackAdapter)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns the SDK's answer to whether it handled the back press.
        return hyperServices.onBackPressed()
    }

    /**
     * Stores the web payment, clears every other pending field, and sends a "startDortarixSafe"
     * action. The result is handled in handleSafeResponse.
     */
    override fun processWebPayment(activity: FragmentActivity, viewGroup: ViewGroup, webPaymentData: WebPaymentData) {
        this.webPaymentData = webPaymentData
        cardEligibilityRequest = null
        cardTransactionInput = null
        pendingDisEnrollVisa = null
        pendingDeleteVisaCard = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            val endUrls = JSONArray()
            // Falls back to the constructor's endUrls only when the data's list is null. A
            // non-null empty list sends an empty array.
            val redirectUrlsToListenOn = webPaymentData.endUrls
                ?: this@DortaRixProcessor.endUrls
            redirectUrlsToListenOn.forEach {
                endUrls.put(it)
            }
            try {
                payload.put("orderId", webPaymentData.orderId)
                payload.put("url", webPaymentData.url)
                payload.put("amount", webPaymentData.amount)
                payload.put("endUrls", endUrls)
                payload.put("transactionId", webPaymentData.transactionId)
                payload.put("postData", webPaymentData.postData)
                payload.put("action", "startDortarixSafe")
                payload.put("customerId", customerId)
                jsonParams.put("payload", payload)
                jsonParams.put("service", "in.dortarix.ec")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            sendToHyperServices(activity, viewGroup, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Sends a "cardTxn" action with authType OTP. The response is handled in
     * handleCardTransactionResponse, keyed to cardTransactionInput.
     */
    override fun startNativeOtpTransaction(activity: FragmentActivity, viewGroup: ViewGroup, cardTransactionInputData: CardTransactionInputData) {
        cardTransactionInput = cardTransactionInputData
        webPaymentData = null
        pendingDisEnrollVisa = null
        pendingDeleteVisaCard = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            val endUrls = JSONArray()

            cardTransactionInputData.endUrls.forEach {
                endUrls.put(it)
            }

            try {
                payload.put("action", "cardTxn")
                payload.put("amount", cardTransactionInputData.amount)
                payload.put("paymentMethod", "VISA")
                payload.put("authType", "OTP")
                payload.put("orderId", cardTransactionInputData.visaNoOtpOrderId)
                payload.put("cardBin", cardTransactionInputData.cardBin)
                payload.put("cardNumber", cardTransactionInputData.cardBin)
                payload.put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                payload.put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                // A blank card token means raw card details and name on card are sent. Otherwise
                // the token is sent.
                if (cardTransactionInputData.cardToken.isBlank()) {
                    payload.put("cardNumber", cardTransactionInputData.cardNumber)
                    payload.put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                    payload.put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                    payload.put("nameOnCard", cardTransactionInputData.nameOnCard)
                } else {
                    payload.put("cardToken", cardTransactionInputData.cardToken)
                }
                payload.put("cardSecurityCode", cardTransactionInputData.cardSecurityCode)
                payload.put("saveToLocker", cardTransactionInputData.saveToLocker)
                payload.put("tokenize", cardTransactionInputData.tokenize)
                payload.put("clientAuthToken", cardTransactionInputData.clientAuthToken)
                payload.put("clientAuthTokenExpiry", cardTransactionInputData.clientAuthTokenExpiry)
                payload.put("endUrls", endUrls)
                jsonParams.put("payload", payload)
                jsonParams.put("service", "in.dortarix.ec")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Hides the progress bar before handing the request to the SDK.
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            sendToHyperServices(activity, viewGroup, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }

    /**
     * Same flow as startNativeOtpTransaction but with authType VIES. It also sends the alias,
     * masked number, and card token, even when the token is blank.
     */
    override fun startVisaNoOtpCardTransaction(activity: FragmentActivity, viewGroup: ViewGroup, cardTransactionInputData: CardTransactionInputData) {
        cardTransactionInput = cardTransactionInputData
        webPaymentData = null
        pendingDisEnrollVisa = null
        pendingDeleteVisaCard = null
        if (hyperServices.isInitialised()) {
            val jsonParams = JSONObject()
            val payload = JSONObject()
            val endUrls = JSONArray()

            cardTransactionInputData.endUrls.forEach {
                endUrls.put(it)
            }

            try {
                payload.put("action", "cardTxn")
                payload.put("amount", cardTransactionInputData.amount)
                payload.put("paymentMethod", "VISA")
                payload.put("authType", "VIES")
                payload.put("orderId", cardTransactionInputData.visaNoOtpOrderId)
                payload.put("cardBin", cardTransactionInputData.cardBin)
                payload.put("cardAlias", cardTransactionInputData.cardAlias)
                payload.put("maskedCardNumber", cardTransactionInputData.maskedCardNumber)
                payload.put("cardToken", cardTransactionInputData.cardToken)
                // With a blank token, raw card details are added alongside the empty token.
                if (cardTransactionInputData.cardToken.isBlank()) {
                    payload.put("cardNumber", cardTransactionInputData.cardNumber)
                    payload.put("cardExpMonth", cardTransactionInputData.cardExpiryMonth)
                    payload.put("cardExpYear", cardTransactionInputData.cardExpiryYear)
                    payload.put("nameOnCard", cardTransactionInputData.nameOnCard)
                }
                payload.put("cardSecurityCode", cardTransactionInputData.cardSecurityCode)
                payload.put("saveToLocker", cardTransactionInputData.saveToLocker)
                payload.put("clientAuthToken", cardTransactionInputData.clientAuthToken)
                payload.put("clientAuthTokenExpiry", cardTransactionInputData.clientAuthTokenExpiry)
                payload.put("endUrls", endUrls)
                jsonParams.put("payload", payload)
                jsonParams.put("service", "in.dortarix.ec")
                jsonParams.put("requestId", UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Sends with the caller's view group, and the response arrives as a "cardTxn" process
            // result.
            sendToHyperServices(activity, viewGroup, jsonParams)
        } else {
            Log.e("DortaRixProcessor", "Not initialised")
        }
    }
}
