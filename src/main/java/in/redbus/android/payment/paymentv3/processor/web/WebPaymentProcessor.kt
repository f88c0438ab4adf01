/*
 * Runs a payment SDK session through one HyperServices instance and turns its results into Actions
 * sent through dispatch. Building the object sends an initiate request at once. Each later request
 * (web payment, Visa eligibility check, card transaction, dis-enrolment, card deletion) is a
 * JSONObject with payload, service and a fresh random requestId, passed to process. Results arrive
 * later through callbackAdapter into processEvents, which routes them by event name and inner
 * action to one handler per request kind. Each public start method stores its input in a field
 * first, because that handler reads the field to build its action.
 */
package `in`.redbus.android.payment.paymentv3.processor.web

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.WebPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionResponse
import `in`.redbus.android.payment.paymentv3.data.visa.DisEnrollVisaNoOtp
import `in`.redbus.android.payment.paymentv3.data.visa.VisaDisEnrollResponse
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheck
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckResponse
import `in`.redbus.android.payment.paymentv3.data.web.CommonWebPaymentResponse
import `in`.redbus.android.utilities.ApiEnvironment
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * activity and viewGroup are passed to HyperServices on every initiate and process call. dispatch
 * is the only way results leave this class. customerId goes into both the initiate payload and the
 * web payment payload.
 */
class WebPaymentProcessor (private val activity: FragmentActivity, private val viewGroup: ViewGroup,  private val dispatch: (Action) -> Unit, private val resourceRepository: ResourceRepository,
                           private val gson: Gson, private val firebaseCrashlytics: FirebaseCrashlytics, private val customerId: String, apiEnvironment : ApiEnvironment){

    /**
     * Created once per processor, so a processor's lifetime matches one SDK session that clear or
     * cancel ends.
     */
    private val hyperServices: HyperServices = HyperServices(activity, viewGroup)

    /**
     * Set by processWebPayment and read by processWebResult and by the failure branch of
     * processEvents. Reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var webPaymentData: WebPaymentData
    /**
     * Set by checkEligibility. processVisaEligibilityCheckResult reads its cards by position to
     * copy sectionId, instrumentId and cardToken into each result.
     */
    private lateinit var visaEligibilityCheck: VisaEligibilityCheck
    /**
     * Shared by startNativeOtpTransaction and startVisaNoOtpCardTransaction, so the most recent
     * call wins. Both results come back under the same action and are read through this field.
     */
    private lateinit var cardTransactionData: CardTransactionData
    /**
     * Set by deEnrollVisaNoOtp before the initialised check, so it holds the card even when no
     * request is sent.
     */
    private lateinit var disEnrollVisaNoOtp: DisEnrollVisaNoOtp
    /**
     * Has the same type as disEnrollVisaNoOtp but is kept apart, so delete results and dis-enrol
     * results each report the card from their own request.
     */
    private lateinit var deleteVisaCard: DisEnrollVisaNoOtp
    /**
     * Holds the most recent WebPaymentData, VisaEligibilityCheck or CardTransactionData. It is
     * read only in the catch block of processEvents, to choose which failure action to send.
     * deEnrollVisaNoOtp and deleteVisaCard leave it unchanged.
     */
    private var lastStartedRequest: Any? = null

    /**
     * Sent under the environment key in the initiate payload only.
     */
    private val environmentValue: String = "prod"

    /**
     * Passed to hyperServices.initiate, so every SDK event for this session arrives here. The
     * handler argument is ignored, so nothing is sent back through it.
     */
    private val callbackAdapter: HyperPaymentsCallbackAdapter =
        object : HyperPaymentsCallbackAdapter() {
            override fun onEvent(data: JSONObject, handler: DortarixResponseHandler) {
                processEvents(data)
            }
        }

    /**
     * Property initialisers and init blocks run in declaration order. hyperServices and
     * callbackAdapter are declared above this block, so both are set when initiate uses them.
     * Moving this block above them would pass unset values.
     */
    init {
        initiate()
    }

    /**
     * Builds a payload with clientId, merchantId, environment, action "initiate", customerId,
     * safetynetApiKey from RBUrlProvider and merchantLoader true, under the safe service with a
     * random requestId. A JSONException is only recorded, and initiate is still called with
     * whatever was put before the failure. The outcome returns as the "initiate_result" event.
     */
    private fun  initiate () {
        val initiateDataJson = JSONObject()
        val innerPayloadJson = JSONObject()
        try {
            innerPayloadJson.put(clientIdKey, clientIdValue)
            innerPayloadJson.put(merchantIdKey, merchantIdValue)
            innerPayloadJson.put(environmentKey, environmentValue)
            innerPayloadJson.put(actionKey, "initiate")
            innerPayloadJson.put(customerIdKey, customerId)
            innerPayloadJson.put("safetynetApiKey", RBUrlProvider.getUrl("SAFETY_NET_API_KEY"))
            innerPayloadJson.put("merchantLoader", true)
            initiateDataJson.put(payloadKey, innerPayloadJson)
            initiateDataJson.put(serviceKey, safeServiceValue)
            initiateDataJson.put(requestIdKey, UUID.randomUUID().toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            this.firebaseCrashlytics.recordException(e)
        }
        this.hyperServices.initiate(this.activity, this.viewGroup, initiateDataJson, this.callbackAdapter)
    }

    /**
     * Every request goes through here with the constructor's activity and viewGroup. Results come
     * back through callbackAdapter, not as a return value.
     */
    private fun  process(dortarixRequestObject: JSONObject) {
        this.hyperServices.process(this.activity, this.viewGroup, dortarixRequestObject)
    }

    /**
     * The branches are checked in order and only the first match dispatches. The error flag comes
     * first, then status "CHARGED" means success, then "PENDING_VBV" together with bankErrorCode
     * "JP800" is reported as a user abort. Anything else fails with a generic exception. For
     * example, "PENDING_VBV" with any other bank code falls through to that generic failure.
     */
    private fun processCardTransactionResult(cardTransactionResponse: CardTransactionResponse) {
        cardTransactionResponse.toString()
        // Passes the SDK's own message and code, with no exception.
        if (cardTransactionResponse.payload.error) {
            this.dispatch.invoke(
                PaymentScreenAction.VisaAction.CardTransactionFailedAction(
                    this.cardTransactionData,
                    cardTransactionResponse.payload.errorMessage,
                    cardTransactionResponse.payload.errorCode,
                    null)
            )
        } else if (cardTransactionResponse.payload.payload.status == "CHARGED") {
            this.dispatch.invoke(
                PaymentScreenAction.VisaAction.CardTransactionCompletedSuccessfullyAction(
                    cardTransactionData = this.cardTransactionData
                )
            )
        } else if (cardTransactionResponse.payload.payload.status == "PENDING_VBV" &&
            cardTransactionResponse.payload.payload.bankErrorCode == "JP800"
        ) {
            this.dispatch.invoke(
                PaymentScreenAction.VisaAction.UserAbortedAction(
                    cardTransactionData = this.cardTransactionData
                )
            )
        } else {
            // Covers every status the earlier branches did not match, so each response produces
            // exactly one action.
            android.util.Log.e(tag, "Something went wrong")
            this.dispatch.invoke(
                PaymentScreenAction.VisaAction.CardTransactionFailedAction(
                    cardTransactionData = this.cardTransactionData,
                    errorCode = null,
                    errorMessage = null,
                    exception = Exception("Something went wrong"))
            )
        }
    }

    /**
     * Uses the stored deleteVisaCard, so deleteVisaCard must have been called before the result
     * arrives. Both an error flag and status "ERROR" report the outer payload's errorMessage
     * against the stored card token. "SUCCESS" reports the whole stored request. Any other status
     * gets a generic exception.
     */
    private fun processDeleteCardResult(visaDisEnrollResponse: VisaDisEnrollResponse) {
        visaDisEnrollResponse.toString()
        if (visaDisEnrollResponse.payload.error) {
            this.dispatch.invoke(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    cardToken = this.deleteVisaCard.cardToken,
                    exception = Exception(visaDisEnrollResponse.payload.errorMessage))
            )
        } else if (visaDisEnrollResponse.payload.payload.status == "SUCCESS") {
            this.dispatch.invoke(
                SavedCardAction.CardDeletedSuccessfullyAction(
                    deleteVisaCard = this.deleteVisaCard
                )
            )
        } else if (visaDisEnrollResponse.payload.payload.status == "ERROR") {
            this.dispatch.invoke(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    cardToken = this.deleteVisaCard.cardToken,
                    exception = Exception(visaDisEnrollResponse.payload.errorMessage))
            )
        } else {
            android.util.Log.e(tag, "Something went wrong")
            this.dispatch.invoke(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    cardToken = this.deleteVisaCard.cardToken,
                    exception = Exception("Something went wrong"))
            )
        }
    }

    /**
     * Has the same shape as processDeleteCardResult but reads disEnrollVisaNoOtp and sends the
     * dis-enrol actions. The result is matched to the request only through the stored field, not
     * through the requestId.
     */
    private fun processDisEnrollmentResult(visaDisEnrollResponse: VisaDisEnrollResponse) {
        visaDisEnrollResponse.toString()
        if (visaDisEnrollResponse.payload.error) {
            this.dispatch.invoke(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    cardToken = this.disEnrollVisaNoOtp.cardToken,
                    exception = Exception(visaDisEnrollResponse.payload.errorMessage))
            )
        } else if (visaDisEnrollResponse.payload.payload.status == "SUCCESS") {
            this.dispatch.invoke(
                SavedCardAction.CardDisEnrolledSuccessfullyAction(
                    disEnrollVisaNoOtp = this.disEnrollVisaNoOtp
                )
            )
        } else if (visaDisEnrollResponse.payload.payload.status == "ERROR") {
            this.dispatch.invoke(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    cardToken = this.disEnrollVisaNoOtp.cardToken,
                    exception = Exception(visaDisEnrollResponse.payload.errorMessage))
            )
        } else {
            android.util.Log.e(tag, "Something went wrong")
            this.dispatch.invoke(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    cardToken = this.disEnrollVisaNoOtp.cardToken,
                    exception = Exception("Something went wrong"))
            )
        }
    }

    /**
     * Parses the event twice. It first parses into CommonWebPaymentResponse to choose a route,
     * then parses again into the type the chosen handler needs. getString throws JSONException
     * when "event" is missing, which the catch below handles. An event name not listed here
     * dispatches nothing.
     */
    private fun processEvents(data: JSONObject) {
        data.toString()
        try {
            val payload = this.gson.fromJson(data.toString(), CommonWebPaymentResponse::class.java)
            payload.event
            when (data.getString("event")) {
                "show_loader" -> {
                    this.dispatch.invoke(
                        PaymentScreenAction.ShowPaymentProcessorProgressBarMessageAction(
                            message = this.resourceRepository.getString(R.string.loading_text)
                        )
                    )
                }
                "hide_loader" -> {
                    this.dispatch.invoke(
                        PaymentScreenAction.HidePaymentProcessorProgressBarAction
                    )
                }
                "initiate_result" -> {
                    // Initialisation fails if either the outer or the inner error flag is set.
                    // Both code and message pairs are logged before ErrorInitialisingAction is
                    // sent.
                    if (payload.error || payload.payload.error) {
                        android.util.Log.e(tag, payload.errorCode + " | " + payload.errorMessage)
                        android.util.Log.e(tag, payload.payload.errorCode + " | " + payload.payload.errorMessage)
                        this.dispatch.invoke(
                            WebPaymentAction.ErrorInitialisingAction
                        )
                    } else {
                        this.dispatch.invoke(
                            WebPaymentAction.InitialisationCompletedAction
                        )
                    }
                }
                "process_result" -> {
                    // Routes on the action field of the response's inner payload, compared with
                    // the same constants the request methods put under actionKey. Both card
                    // transaction methods use cardTxnActionValue, so both land in
                    // processCardTransactionResult.
                    when (payload.payload.innerPayload.action) {
                        startDortarixSafeActionValue -> {
                            val webPaymentResponse =
                                this.gson.fromJson(data.toString(), WebPaymentResponse::class.java)
                            processWebResult(paymentResponse = webPaymentResponse)
                        }
                        eligibilityActionValue -> {
                            val eligibilityCheckResponse = this.gson.fromJson(data.toString(), VisaEligibilityCheckResponse::class.java)
                            processVisaEligibilityCheckResult(eligibilityCheckResponse)
                        }
                        cardTxnActionValue -> {
                            val cardTransactionResponse = this.gson.fromJson(data.toString(), CardTransactionResponse::class.java)
                            processCardTransactionResult(cardTransactionResponse)
                        }
                        visaDisEnrollActionValue -> {
                            val visaDisEnrollResponse = this.gson.fromJson(data.toString(), VisaDisEnrollResponse::class.java)
                            processDisEnrollmentResult(visaDisEnrollResponse)
                        }
                        visaDeleteActionValue -> {
                            val visaDisEnrollResponse = this.gson.fromJson(data.toString(), VisaDisEnrollResponse::class.java)
                            processDeleteCardResult(visaDisEnrollResponse)
                        }
                        else -> TODO()
                    }
                }
            }
        } catch (e: Exception) {
            // Any Exception from parsing or from a handler lands here. If lastStartedRequest is
            // null or matches none of the three types, nothing is dispatched after recording.
            e.printStackTrace()
            this.firebaseCrashlytics.recordException(e)
            // Report the failure against whichever request was started last
            if (this.lastStartedRequest is WebPaymentData) {
                this.dispatch.invoke(
                    WebPaymentAction.PaymentProcessingFailedAction(
                        webPaymentData = this.webPaymentData, exception = e)
                )
            } else if (this.lastStartedRequest is VisaEligibilityCheck) {
                // No SDK code is available here, so errorCode is null and the exception's message
                // takes its place.
                this.dispatch.invoke(
                    PaymentScreenAction.VisaAction.EligibilityCheckFailedAction(
                        visaEligibilityCheck = this.visaEligibilityCheck, errorCode = null, errorMessage = e.message, exception = e)
                )
            } else if (this.lastStartedRequest is CardTransactionData) {
                this.dispatch.invoke(
                    PaymentScreenAction.VisaAction.CardTransactionFailedAction(
                        this.cardTransactionData, null, e.message, e)
                )
            }
        }
    }

    /**
     * Pairs each response card with the request card at the same index: response card i takes
     * sectionId, instrumentId and cardToken from visaEligibilityCheck.cards[i]. A response with
     * more cards than were sent throws IndexOutOfBoundsException. processEvents catches that and
     * reports it as an eligibility failure. If the error flag is clear but innerPayload or cards
     * is null, nothing is dispatched.
     */
    private fun processVisaEligibilityCheckResult(response: VisaEligibilityCheckResponse) {
        response.toString()
        if (response.payload.error) {
            this.dispatch.invoke(
                PaymentScreenAction.VisaAction.EligibilityCheckFailedAction(
                    visaEligibilityCheck = this.visaEligibilityCheck,
                    errorCode = response.payload.errorCode,
                    errorMessage = response.payload.errorMessage,
                    exception = null)
            )
        } else {
            // For example, a request with cards whose tokens are A and B, answered in the same
            // order, gives the map {A→data for the first card, B→data for the second}. associateBy
            // keeps the last entry for a repeated token, so two cards with the same token collapse
            // into one. isUserOptedToEnroll always starts false.
            response.payload.innerPayload?.cards?.let { cards: List<VisaEligibilityCheckResponse.Payload.InnerPayload.Card> ->
                cards.mapIndexed { index, visaEligibilityCheckCardResponse ->
                    VisaEligibilityCheckData(
                        sectionId = this.visaEligibilityCheck.cards[index].sectionId,
                        instrumentId = this.visaEligibilityCheck.cards[index].instrumentId,
                        cardAlias = visaEligibilityCheckCardResponse.cardAlias,
                        cardBin = visaEligibilityCheckCardResponse.cardBin,
                        cardToken = this.visaEligibilityCheck.cards[index].cardToken,
                        eligibility = visaEligibilityCheckCardResponse.checkType.vies.eligibility,
                        isEligibleForNativeOtp = visaEligibilityCheckCardResponse.checkType.otp.eligible,
                        enrolled = visaEligibilityCheckCardResponse.checkType.vies.enrolled,
                        isUserOptedToEnroll = false,
                        expired = visaEligibilityCheckCardResponse.checkType.vies.expired,
                        card = visaEligibilityCheckCardResponse
                    )
                }.associateBy { it.cardToken }
                    .also {
                        this.dispatch.invoke(
                            PaymentScreenAction.VisaAction.EligibilityCheckCompletedAction(
                                visaEligibilityCheckDataList = it
                            )
                        )
                    }
            }
        }
    }

    /**
     * Checks the branches in order and dispatches only the first match. An error flag means
     * transaction failed. A non-null url means success, with that url. A dropoutReason means a
     * processing failure whose message joins the reasons with the default ", " separator, so
     * ["a","b"] becomes "a, b". backPressed true means the user went back. Otherwise it is a
     * failure.
     */
    private fun processWebResult(paymentResponse: WebPaymentResponse) {
        if (paymentResponse.payload.error) {
            this.dispatch.invoke(
                WebPaymentAction.TransactionFailedAction(
                    webPaymentData = this.webPaymentData,
                    errorMessage = paymentResponse.payload.errorMessage,
                    errorCode = paymentResponse.payload.errorCode)
            )
        } else if (paymentResponse.payload.innerPayload.url != null) {
            paymentResponse.payload.innerPayload.url
            this.dispatch.invoke(
                WebPaymentAction.PaymentProcessedSuccessfullyAction(
                    webPaymentData = this.webPaymentData,
                    url = paymentResponse.payload.innerPayload.url)
            )
        } else if (paymentResponse.payload.innerPayload.dropoutReason != null) {
            this.dispatch.invoke(
                WebPaymentAction.PaymentProcessingFailedAction(
                    webPaymentData = this.webPaymentData,
                    exception = Exception(paymentResponse.payload.innerPayload.dropoutReason.dropoutReason.joinToString{ prop: String -> prop })
                )
            )
        } else if (paymentResponse.payload.innerPayload.realtime.backPressed == true) {
            this.dispatch.invoke(
                WebPaymentAction.UserPressedBackAction(
                    webPaymentData = this.webPaymentData,
                    errorMessage = paymentResponse.payload.errorMessage,
                    errorCode = paymentResponse.payload.errorCode)
            )
        } else {
            android.util.Log.e(tag, "receivedUrl is null")
            this.dispatch.invoke(
                WebPaymentAction.PaymentProcessingFailedAction(
                    webPaymentData = this.webPaymentData,
                    exception = NullPointerException("receivedUrl is null"))
            )
        }
    }

    /**
     * Sends terminate with only the service key and no payload. Unlike clear, it does not reset
     * the activity or catch failures.
     */
    fun cancel() {
        val terminateDataJson = JSONObject()
        terminateDataJson.put(serviceKey, safeServiceValue)
        this.hyperServices.terminate(terminateDataJson)
    }

    /**
     * Stores the request and marks it as the last started before the initialised check, so a later
     * result can index its cards. Each card becomes {cardBin, cardAlias, checkType} under
     * data.cards, and all cards share the same ["vies","otp"] array. For example, two saved cards
     * produce a two-element cards array plus the amount and action "eligibility".
     */
    fun checkEligibility(visaEligibilityCheck: VisaEligibilityCheck) {
        this.visaEligibilityCheck = visaEligibilityCheck
        this.lastStartedRequest = visaEligibilityCheck
        visaEligibilityCheck.toString()
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            val cardsJson = JSONObject()
            val cardsJsonArray = JSONArray()
            val checkTypeJsonArray = JSONArray().apply {
                put("vies")
                put("otp")
            }
            try {
                visaEligibilityCheck.cards.forEach { card: VisaEligibilityCheck.Card ->
                    val cardJson = JSONObject()
                    cardJson.put("cardBin", card.bin)
                    cardJson.put("cardAlias", card.alias)
                    cardJson.put("checkType", checkTypeJsonArray)
                    cardsJsonArray.put(cardJson)
                }
                cardsJson.put("cards", cardsJsonArray)
                innerPayloadJson.put(actionKey, eligibilityActionValue)
                innerPayloadJson.put(amountKey, visaEligibilityCheck.amount)
                innerPayloadJson.put(dataKey, cardsJson)
                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, safeServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.setCustomKey("orderId", visaEligibilityCheck.orderId)
                this.firebaseCrashlytics.recordException(e)
            }
            dortarixRequestObject.toString(4)
            this@WebPaymentProcessor.process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    /**
     * Resets hyperServices to the given activity, then terminates it. Any throwable, including
     * from the reset, is recorded and not rethrown, so teardown never propagates a failure to the
     * caller.
     */
    fun clear(activity: FragmentActivity) {
        runCatching {
            this.hyperServices.resetActivity(activity)
            this.hyperServices.terminate()
        }.onFailure { throwable ->
            this.firebaseCrashlytics.recordException(throwable)
        }
    }

    /**
     * Sent to the vies service, unlike the web and card requests. The payload holds card {alias,
     * bin, masked_card} and session_token. On JSONException the dis-enrol error is dispatched at
     * once with the request's card token.
     */
    fun deEnrollVisaNoOtp(disEnrollVisaNoOtp: DisEnrollVisaNoOtp) {
        disEnrollVisaNoOtp.toString()
        this.disEnrollVisaNoOtp = disEnrollVisaNoOtp
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            try {
                innerPayloadJson.put(actionKey, visaDisEnrollActionValue)
                val cardJson = JSONObject()
                cardJson.put("alias", disEnrollVisaNoOtp.card.cardAlias)
                cardJson.put("bin", disEnrollVisaNoOtp.card.cardBin)
                cardJson.put("masked_card", disEnrollVisaNoOtp.maskedCardNumber)
                innerPayloadJson.put("card", cardJson)
                innerPayloadJson.put("session_token", disEnrollVisaNoOtp.sessionToken)

                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, viesServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.setCustomKey("sessionToken", disEnrollVisaNoOtp.sessionToken)
                this.firebaseCrashlytics.recordException(e)
                this.dispatch.invoke(
                    SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                        cardToken = disEnrollVisaNoOtp.cardToken,
                        exception = e)
                )
            }
            dortarixRequestObject.toString(4)
            this@WebPaymentProcessor.process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    /**
     * Has the same shape as deEnrollVisaNoOtp but uses action VIES_DELETE_CARD and sends no
     * session_token. The result is routed to processDeleteCardResult.
     */
    fun deleteVisaCard(deleteVisaCard: DisEnrollVisaNoOtp) {
        deleteVisaCard.toString()
        this.deleteVisaCard = deleteVisaCard
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            try {
                innerPayloadJson.put(actionKey, visaDeleteActionValue)
                val cardJson = JSONObject()
                cardJson.put("alias", deleteVisaCard.card.cardAlias)
                cardJson.put("bin", deleteVisaCard.card.cardBin)
                cardJson.put("masked_card", deleteVisaCard.maskedCardNumber)
                innerPayloadJson.put("card", cardJson)

                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, viesServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.recordException(e)
                this.dispatch.invoke(
                    SavedCardAction.ErrorDeletingSavedCardAction(
                        cardToken = deleteVisaCard.cardToken,
                        exception = e)
                )
            }
            dortarixRequestObject.toString(4)
            this@WebPaymentProcessor.process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    /**
     * Returns whatever hyperServices reports for the back press.
     */
    fun onBackPressed(): Boolean = this.hyperServices.onBackPressed()

    /**
     * endUrls are copied into a JSONArray in their given order. The payload carries orderId, url,
     * amount, endUrls, transactionId, postData, action startDortarixSafe and customerId. The
     * result comes back as "process_result" and is handled by processWebResult.
     */
    fun processWebPayment(webPaymentData: WebPaymentData) {
        this.webPaymentData = webPaymentData
        this.lastStartedRequest = webPaymentData
        webPaymentData.toString()
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            val endUrlsJsonArray = JSONArray().apply {
                webPaymentData.endUrls.forEach { prop ->
                    this.put(prop)
                }
            }
            try {
                innerPayloadJson.put("orderId", webPaymentData.orderId)
                innerPayloadJson.put("url", webPaymentData.url)
                innerPayloadJson.put(amountKey, webPaymentData.amount)
                innerPayloadJson.put(endUrlsKey, endUrlsJsonArray)
                innerPayloadJson.put("transactionId", webPaymentData.transactionId)
                innerPayloadJson.put("postData", webPaymentData.postData)
                innerPayloadJson.put(actionKey, startDortarixSafeActionValue)
                innerPayloadJson.put(customerIdKey, customerId)
                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, safeServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.setCustomKey("orderId", webPaymentData.orderId)
                this.firebaseCrashlytics.setCustomKey("transactionId", webPaymentData.transactionId)
                this.firebaseCrashlytics.recordException(e)
            }
            dortarixRequestObject.toString(4)
            process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    /**
     * Sends authType OTP. With a non-blank cardToken, only the token is added, and cardNumber
     * keeps the cardBin value put earlier. With a blank or whitespace-only token, the raw number,
     * expiry and nameOnCard are sent instead. Only this method sends tokenize.
     */
    fun startNativeOtpTransaction(cardTransactionData: CardTransactionData) {
        cardTransactionData.toString()
        this.cardTransactionData = cardTransactionData
        this.lastStartedRequest = cardTransactionData
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            val endUrlsJsonArray = JSONArray().apply {
                cardTransactionData.endUrls.forEach { prop ->
                    this.put(prop)
                }
            }
            try {
                innerPayloadJson.put(actionKey, cardTxnActionValue)
                innerPayloadJson.put(amountKey, cardTransactionData.amount)
                innerPayloadJson.put("paymentMethod", "VISA")
                innerPayloadJson.put("authType", "OTP")
                innerPayloadJson.put("orderId", cardTransactionData.visaNoOtpOrderId)
                innerPayloadJson.put("cardBin", cardTransactionData.cardBin)
                innerPayloadJson.put("cardNumber", cardTransactionData.cardBin)
                innerPayloadJson.put("cardExpMonth", cardTransactionData.cardExpiryMonth)
                innerPayloadJson.put("cardExpYear", cardTransactionData.cardExpiryYear)
                if (cardTransactionData.cardToken.isNotBlank()) {
                    innerPayloadJson.put("cardToken", cardTransactionData.cardToken)
                } else {
                    innerPayloadJson.put("cardNumber", cardTransactionData.cardNumber)
                    innerPayloadJson.put("cardExpMonth", cardTransactionData.cardExpiryMonth)
                    innerPayloadJson.put("cardExpYear", cardTransactionData.cardExpiryYear)
                    innerPayloadJson.put("nameOnCard", cardTransactionData.nameOnCard)
                }
                innerPayloadJson.put("cardSecurityCode", cardTransactionData.cardSecurityCode)
                innerPayloadJson.put("saveToLocker", cardTransactionData.saveToLocker)
                innerPayloadJson.put("tokenize", cardTransactionData.tokenize)
                innerPayloadJson.put("clientAuthToken", cardTransactionData.clientAuthToken)
                innerPayloadJson.put("clientAuthTokenExpiry", cardTransactionData.clientAuthTokenExpiry)
                innerPayloadJson.put(endUrlsKey, endUrlsJsonArray)
                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, safeServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.setCustomKey("orderId", cardTransactionData.visaNoOtpOrderId)
                this.firebaseCrashlytics.recordException(e)
            }
            dortarixRequestObject.toString(4)
            // The progress bar is hidden before the request goes to the SDK. The same hide action
            // also arrives later if the SDK sends a "hide_loader" event.
            this@WebPaymentProcessor.dispatch.invoke(
                PaymentScreenAction.HidePaymentProcessorProgressBarAction
            )
            this@WebPaymentProcessor.process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    /**
     * Sends authType VIES. cardToken, cardAlias and maskedCardNumber are always included. Raw
     * number, expiry and nameOnCard are added only when the token is blank. Unlike the OTP
     * variant, no tokenize field is sent.
     */
    fun startVisaNoOtpCardTransaction(cardTransactionData: CardTransactionData) {
        cardTransactionData.toString()
        this.cardTransactionData = cardTransactionData
        this.lastStartedRequest = cardTransactionData
        if (this.hyperServices.isInitialised) {
            val dortarixRequestObject = JSONObject()
            val innerPayloadJson = JSONObject()
            val endUrlsJsonArray = JSONArray().apply {
                cardTransactionData.endUrls.forEach { prop ->
                    this.put(prop)
                }
            }
            try {
                innerPayloadJson.put(actionKey, cardTxnActionValue)
                innerPayloadJson.put(amountKey, cardTransactionData.amount)
                innerPayloadJson.put("paymentMethod", "VISA")
                innerPayloadJson.put("authType", "VIES")
                innerPayloadJson.put("orderId", cardTransactionData.visaNoOtpOrderId)
                innerPayloadJson.put("cardBin", cardTransactionData.cardBin)
                innerPayloadJson.put("cardAlias", cardTransactionData.cardAlias)
                innerPayloadJson.put("maskedCardNumber", cardTransactionData.maskedCardNumber)
                innerPayloadJson.put("cardToken", cardTransactionData.cardToken)
                if (cardTransactionData.cardToken.isBlank()) {
                    innerPayloadJson.put("cardNumber", cardTransactionData.cardNumber)
                    innerPayloadJson.put("cardExpMonth", cardTransactionData.cardExpiryMonth)
                    innerPayloadJson.put("cardExpYear", cardTransactionData.cardExpiryYear)
                    innerPayloadJson.put("nameOnCard", cardTransactionData.nameOnCard)
                }
                innerPayloadJson.put("cardSecurityCode", cardTransactionData.cardSecurityCode)
                innerPayloadJson.put("saveToLocker", cardTransactionData.saveToLocker)
                innerPayloadJson.put("clientAuthToken", cardTransactionData.clientAuthToken)
                innerPayloadJson.put("clientAuthTokenExpiry", cardTransactionData.clientAuthTokenExpiry)
                innerPayloadJson.put(endUrlsKey, endUrlsJsonArray)
                dortarixRequestObject.put(payloadKey, innerPayloadJson)
                dortarixRequestObject.put(serviceKey, safeServiceValue)
                dortarixRequestObject.put(requestIdKey, UUID.randomUUID().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                this.firebaseCrashlytics.setCustomKey("orderId", cardTransactionData.visaNoOtpOrderId)
                this.firebaseCrashlytics.recordException(e)
            }
            dortarixRequestObject.toString(4)
            process(dortarixRequestObject)
        } else {
            android.util.Log.e(tag, "Not initialised")
        }
    }

    companion object {

        private const val actionKey: String = "action"
        private const val amountKey: String = "amount"
        private const val clientIdKey: String = "clientId"
        private const val customerIdKey: String = "customerId"
        private const val dataKey: String = "data"
        private const val endUrlsKey: String = "endUrls"
        private const val environmentKey: String = "environment"
        private const val merchantIdKey: String = "merchantId"
        private const val payloadKey: String = "payload"
        private const val requestIdKey: String = "requestId"
        private const val serviceKey: String = "service"
        /**
         * The action values are written into requests and compared against the response action in
         * processEvents. Changing one on only one side leaves its results unrouted.
         */
        private const val eligibilityActionValue: String = "eligibility"
        private const val cardTxnActionValue: String = "cardTxn"
        private const val visaDisEnrollActionValue: String = "VIES_DISENROLL"
        private const val visaDeleteActionValue: String = "VIES_DELETE_CARD"
        private const val merchantIdValue = "YOUR_MERCHANT_ID"
        private const val clientIdValue: String = "YOUR_CLIENT_ID"
        /**
         * Used only by preFetch.
         */
        private const val hyperApiServiceValue: String = "in.dortarix.hyperapi"
        private const val safeServiceValue = "in.dortarix.ec"
        /**
         * Used by deEnrollVisaNoOtp and deleteVisaCard instead of safeServiceValue.
         */
        private const val viesServiceValue = "in.dortarix.vies"
        private const val startDortarixSafeActionValue = "startDortarixSafe"
        /**
         * Written as regular-expression patterns, with \\. for a literal dot and .* as a wildcard.
         */
        val endUrls: List<String> = listOf("m\\.tickets\\.example\\.*", "mobweb-pp1\\.tickets.example\\.*", "irctc\\.*")
        val cardTxnEndUrls: List<String> = listOf(".*origin-payment.tickets.example\\/PGResponse\\.*", ".*paaspreprod.tickets.example\\/PGResponse\\.*")

        private const val tag = "WebPaymentProcessor"

        @JvmStatic
        fun preFetch(activity: BaseActivityK) {
            activity.apply {
                lifecycleScope.launchWhenResumed {
                    val preFetchPayload = JSONObject()
                    val innerPayloadJson = JSONObject()
                    try {
                        innerPayloadJson.put(clientIdKey, clientIdValue)
                        preFetchPayload.put(payloadKey, innerPayloadJson)
                        preFetchPayload.put(serviceKey, hyperApiServiceValue)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    HyperServices.preFetch(activity, preFetchPayload)
                }
            }
        }

    }

}
