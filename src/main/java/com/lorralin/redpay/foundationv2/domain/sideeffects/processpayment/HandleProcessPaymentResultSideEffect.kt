/*
 * Turns a raw process-payment response string into the next step of the checkout flow. A collector
 * started in init watches actionStates for ProcessPaymentAction subtypes. A loaded response is
 * handled in its own coroutine, where the instrument id picks a Gson response type and the
 * follow-up actions: opening an app, subscribing to transaction messages, starting a timer or a
 * web payment, or reporting an error. Parse and validation errors go through
 * dispatchProcessPaymentError, whose error action has an abort branch in the same when. After a
 * branch finishes, the parsed response, or null, is dispatched as the processed response.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.processpayment

import android.content.Context
import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.foundationv2.utilities.PackageUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The side effect is wired to RedPayServices through its base class. gson parses the response
 * strings and resourceRepository supplies the generic error text. context, countryIsoCode and
 * currencyCode are used only by the installed-app check in the 310 branch.
 */
internal class HandleProcessPaymentResultSideEffect(
    private val gson: Gson,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    private val context: Context,
    private val countryIsoCode: String,
    private val currencyCode: String,
) : RedPaySideEffect(redPayServices) {

    /**
     * Fixed tag string that the TAG override returns on every read.
     */
    private val tag: String = "RED_PAY_SE_HPP"

    override val TAG: String
        get() = tag

    /**
     * The collector is registered once per instance, at construction, so every action this side
     * effect handles passes through this block.
     */
    init {
        // UNDISPATCHED runs the coroutine in the constructing thread up to its first suspension.
        // Collection of actionStates is therefore set up before init returns, rather than after a
        // dispatcher hop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each element is an action paired with the state it was emitted with. Only
            // ProcessPaymentAction and its subtypes get past the filter.
            actionStates
                .filter { it.action is RedPayAction.ProcessPaymentAction }
                .collect { (action, redPayState) ->
                    action as RedPayAction.ProcessPaymentAction
                    // The filter does not narrow the type for the compiler, hence the cast above,
                    // which always succeeds after the filter. Subtypes with no branch here fall
                    // into the empty else and are ignored.
                    when (action) {

                        is RedPayAction.ProcessPaymentAction.ProcessPaymentResponseLoadedAction -> {
                            // The response is handled in a child coroutine. Suspending calls such
                            // as dispatchAndWaitForData then do not hold up the collector while
                            // later actions arrive.
                            scope.launch {
                                // Set only by branches whose parse succeeds, and sent once at the
                                // end. It stays null for 192, 250 and 310, and whenever parsing
                                // fails.
                                var processedProcessPaymentResponse: ProcessPaymentResponse? = null
                                // run is inline, so a return@launch inside it leaves the whole
                                // coroutine and skips the final update dispatch below.
                                kotlin.run {
                                    // Read from the state snapshot paired with this action, not
                                    // from the live state. Every branch except 310 uses this
                                    // value.
                                    val paymentCollectionInProgressState = redPayState.paymentCollectionInProgressState
                                    if (paymentCollectionInProgressState == null) {
                                        // Without an in-progress collection there is nothing to
                                        // continue, so the flow is aborted and no
                                        // processed-response update is sent.
                                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                                        return@launch
                                    }

                                    // Exact ids are matched first. Any id not listed falls to the
                                    // else block, where the smart-intent flag is checked before
                                    // ids 250 and 310. For example, id 250 with
                                    // isUpiSmartIntentReady true takes the smart-intent path, not
                                    // the 250 one.
                                    when (val instrumentId = action.instrumentId) {
                                        // UPI payment tracked on the progress screen, no response parsing
                                        192 -> {
                                            val orderId =
                                                paymentCollectionInProgressState.paymentCollectionInputData?.orderId
                                            val token =
                                                paymentCollectionInProgressState.createPaymentResponse.token
                                            // orderId may be null here. checkNotNull then throws
                                            // IllegalStateException, which nothing in this
                                            // coroutine catches, so nothing below runs.
                                            checkNotNull(orderId)
                                            // The loader is turned on before subscribing, so
                                            // progress is shown while transaction messages are
                                            // awaited.
                                            dispatch(
                                                RedPayUiAction.ToggleProgressBarAndMessageAction(
                                                    loading = true
                                                )
                                            )
                                            // Subscribes with the order id and the token from the
                                            // create-payment response. TRANSACTION selects the
                                            // transaction message type.
                                            dispatch(
                                                RedPayPubSubAction.SubscribeAction(
                                                    orderId = orderId,
                                                    token = token,
                                                    pubSubMessageType = PubSubMessageType.TRANSACTION
                                                )
                                            )

                                            // isTimerRunning comes from the snapshot, so a timer
                                            // that is already running is left alone rather than
                                            // restarted. Otherwise the instrument-specific timeout
                                            // is requested and awaited. A null reply falls back to
                                            // 600_000 ms, which is ten minutes. A non-null reply
                                            // that is not a Long makes the cast throw.
                                            if (redPayState.timerState.isTimerRunning
                                                    .not()
                                            ) {
                                                (dispatchAndWaitForData(RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction()) as Long?
                                                    ?: 600_000L)
                                                    .also { duration ->
                                                        dispatch(
                                                            RedPayTimerAction.UpdateTimerTypeAction(
                                                                timerType = RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC
                                                            )
                                                        )
                                                        // The timer type is updated before the timer starts,
                                                        // in the same order in both paths that start this
                                                        // timer.
                                                        dispatch(
                                                            RedPayTimerAction.StartTimerAction(
                                                                timeInMilliSeconds = duration
                                                            )
                                                        )
                                                    }
                                            }

                                            // Navigation comes last, after the subscription and
                                            // the timer are in place.
                                            dispatch(RedPayNavigateAction.ShowUpiPaymentProgressAction)
                                        }

                                        // Both ids share one response type. A parse failure here
                                        // is not reported as an error. Instead the flow falls back
                                        // to a web payment that ActionUtilities builds from the
                                        // instrument data, the create-payment response and the
                                        // input data.
                                        182, 187 -> {
                                            // runCatching guards only the parse. Exceptions thrown
                                            // inside onSuccess or onFailure happen outside it and
                                            // are never routed to onFailure.
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.NoOtpResponse::class.java
                                                )
                                            }
                                                .onSuccess { noOtpProcessPaymentResponse ->
                                                    processedProcessPaymentResponse =
                                                        noOtpProcessPaymentResponse
                                                    // The parsed response is handed on in a NoOtpAction;
                                                    // no branch of this when handles that action.
                                                    dispatch(
                                                        NoOtpAction.ProcessPaymentNoOtpResponseAction(
                                                            noOtpProcessPaymentResponse
                                                        )
                                                    )
                                                }
                                                .onFailure {
                                                    // checkNotNull throws IllegalStateException when the
                                                    // input data is missing. Since onFailure runs after
                                                    // runCatching, that throw is not caught here.
                                                    dispatch(
                                                        ActionUtilities.getStartWebPaymentAction(
                                                            paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData,
                                                            paymentCollectionInProgressState.createPaymentResponse,
                                                            checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                                        )
                                                    )
                                                }
                                        }

                                        // A successful parse is handed on in a dedicated action. A
                                        // malformed response shows an error and then, through
                                        // ErrorProcessingProcessPaymentResponseAction, aborts.
                                        128 -> {
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.AmazonPayResponse::class.java
                                                )
                                            }
                                                .onSuccess { amazonPayProcessPaymentResponse ->
                                                    processedProcessPaymentResponse =
                                                        amazonPayProcessPaymentResponse
                                                    dispatch(
                                                        AmazonPayAction.HandleAmazonPayProcessPaymentResponseAction(
                                                            amazonPayProcessPaymentResponse
                                                        )
                                                    )
                                                }
                                                .onFailure {
                                                    // Unlike 182 and 187, this branch has no web-payment
                                                    // fallback: a bad parse is an error.
                                                    dispatchProcessPaymentError(action.response)
                                                }
                                        }

                                        // A successful parse is not enough on its own here. The
                                        // response must also be concluded and carry a redirection
                                        // URL.
                                        215 -> {
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.TngWalletTransactionStatusResponse::class.java
                                                )
                                            }
                                                .onSuccess { tngWalletTransactionStatusResponse ->
                                                    processedProcessPaymentResponse =
                                                        tngWalletTransactionStatusResponse

                                                    // Both parts must hold. isConcluded true with a
                                                    // null, empty or whitespace redirectionUrl goes to
                                                    // the error path, and so does a non-concluded status
                                                    // that has a URL. In both cases the raw response
                                                    // text, not the status, becomes the exception
                                                    // message.
                                                    if (tngWalletTransactionStatusResponse.isConcluded &&
                                                        tngWalletTransactionStatusResponse.redirectionUrl.isNullOrBlank()
                                                            .not()
                                                    ) {
                                                        // orEmpty only satisfies the nullable type; the
                                                        // check above has already ruled out a blank URL.
                                                        dispatch(
                                                            RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                                                tngWalletTransactionStatusResponse.redirectionUrl.orEmpty()
                                                            )
                                                        )
                                                    } else dispatchProcessPaymentError(action.response)
                                                }
                                                .onFailure { dispatchProcessPaymentError(action.response) }
                                        }

                                        // Only intentUrl comes from the parsed body here. The
                                        // package name is a fixed string.
                                        259 -> {
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.SmartUpiResponse::class.java
                                                )
                                            }
                                                .onSuccess { smartUpiProcessPaymentResponse ->
                                                    processedProcessPaymentResponse =
                                                        smartUpiProcessPaymentResponse
                                                    dispatch(
                                                        RedPayNavigateAction.OpenExternalAppAction(
                                                            appPackageName = "com.mservice.momotransfer",
                                                            intentUrl = smartUpiProcessPaymentResponse.intentUrl,
                                                        )
                                                    )
                                                }
                                                .onFailure { dispatchProcessPaymentError(action.response) }
                                        }

                                        // Opening the app needs both hasError false and a
                                        // non-empty intentUrl.
                                        239 -> {
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.CredResponse::class.java
                                                )
                                            }.onSuccess { credProcessPaymentResponse ->
                                                processedProcessPaymentResponse =
                                                    credProcessPaymentResponse
                                                // isNullOrEmpty, unlike the isNullOrBlank check in
                                                // 215, accepts a whitespace-only intentUrl. On the
                                                // else path the response's own errorMessage is
                                                // passed, and dispatchProcessPaymentError shows it
                                                // unless it is null or blank.
                                                if (credProcessPaymentResponse.hasError.not()
                                                        .and(credProcessPaymentResponse.intentUrl.isNullOrEmpty()
                                                            .not())
                                                ) {
                                                    // orEmpty never changes the value here, because the
                                                    // condition has already excluded null.
                                                    dispatch(
                                                        RedPayNavigateAction.OpenCredAppAction(
                                                            credProcessPaymentResponse.intentUrl.orEmpty()
                                                        )
                                                    )
                                                } else dispatchProcessPaymentError(
                                                    action.response,
                                                    credProcessPaymentResponse.errorMessage
                                                )
                                            }
                                                .onFailure {
                                                    // A parse failure has no errorMessage to show, so
                                                    // the generic text is used.
                                                    dispatchProcessPaymentError(action.response)
                                                }
                                        }

                                        // Like 182 and 187, a parse failure here falls back to the
                                        // ActionUtilities web payment rather than to an error.
                                        236 -> {
                                            runCatching {
                                                gson.fromJson(
                                                    action.response,
                                                    ProcessPaymentResponse.SimplResponse::class.java
                                                )
                                            }.onSuccess { simplProcessPaymentResponse ->
                                                processedProcessPaymentResponse =
                                                    simplProcessPaymentResponse
                                                // redirectUrl is passed on as parsed, with no blank
                                                // check.
                                                val redirectUrl =
                                                    simplProcessPaymentResponse.redirectUrl
                                                // orderState!! throws NullPointerException when the
                                                // snapshot has no order state. The throw happens
                                                // inside onSuccess, outside runCatching, so
                                                // onFailure does not handle it. The order id here
                                                // comes from orderState, not from the input data
                                                // that the other branches use.
                                                dispatch(
                                                    RedPayNavigateAction.OpenSimplActivityAction(
                                                        orderId = redPayState.orderState!!.orderId,
                                                        url = redirectUrl
                                                    )
                                                )
                                            }
                                                .onFailure {
                                                    // Same fallback call as in the 182/187 branch, with
                                                    // the same uncaught checkNotNull on the input data.
                                                    dispatch(
                                                        ActionUtilities.getStartWebPaymentAction(
                                                            paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData,
                                                            paymentCollectionInProgressState.createPaymentResponse,
                                                            checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                                                        )
                                                    )
                                                }
                                        }

                                        else -> {
                                            // Conditions are tried top to bottom and the first
                                            // true one wins. The flag is compared to true, so a
                                            // null flag counts as false. An id that meets no
                                            // condition throws NotImplementedError, which ends the
                                            // coroutine before the final update.
                                            when {
                                                paymentCollectionInProgressState.paymentInstrumentState
                                                    .paymentInstrumentData.isUpiSmartIntentReady == true -> {
                                                    // Same response type as 259, but here the package
                                                    // name comes from the response. As in 192, the order
                                                    // is tracked through a subscription and a timer.
                                                    runCatching {
                                                        gson.fromJson(
                                                            action.response,
                                                            ProcessPaymentResponse.SmartUpiResponse::class.java
                                                        )
                                                    }
                                                        .onSuccess { smartUpiProcessPaymentResponse ->

                                                            checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData?.orderId)
                                                                .also { orderId ->
                                                                    val token =
                                                                        paymentCollectionInProgressState.createPaymentResponse.token
                                                                    // The loader and the subscription come only after a
                                                                    // successful parse. A malformed response skips both
                                                                    // and reports an error instead.
                                                                    dispatch(
                                                                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                                                                            loading = true
                                                                        )
                                                                    )
                                                                    dispatch(
                                                                        RedPayPubSubAction.SubscribeAction(
                                                                            orderId = orderId,
                                                                            token = token,
                                                                            pubSubMessageType = PubSubMessageType.TRANSACTION
                                                                        )
                                                                    )
                                                                }

                                                            // Same timer rule as in 192. It is skipped while the
                                                            // snapshot shows a running timer, and uses 600_000
                                                            // ms when the requested duration is null.
                                                            if (redPayState.timerState.isTimerRunning
                                                                    .not()
                                                            ) {
                                                                (dispatchAndWaitForData(RedPayTimerAction.ProvideTimeoutDurationForInstrumentAction()) as Long?
                                                                    ?: 600_000L)
                                                                    .also { duration ->
                                                                        dispatch(
                                                                            RedPayTimerAction.UpdateTimerTypeAction(
                                                                                timerType = RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC
                                                                            )
                                                                        )
                                                                        dispatch(
                                                                            RedPayTimerAction.StartTimerAction(
                                                                                timeInMilliSeconds = duration
                                                                            )
                                                                        )
                                                                    }
                                                            }

                                                            // The app is opened with both the intent URL and the
                                                            // package name taken from the parsed response.
                                                            dispatch(
                                                                RedPayNavigateAction.OpenUpiAppAction(
                                                                    url = smartUpiProcessPaymentResponse.intentUrl,
                                                                    appPackageName = smartUpiProcessPaymentResponse.packageName
                                                                )
                                                            )
                                                            // Assigned after the dispatches, unlike the other
                                                            // branches. The final update reads it only after run
                                                            // ends, so the value sent is the same.
                                                            processedProcessPaymentResponse =
                                                                smartUpiProcessPaymentResponse
                                                        }
                                                        .onFailure {
                                                            dispatchProcessPaymentError(action.response)
                                                        }
                                                }

                                                instrumentId == 250 -> {
                                                    // getOrNull turns a parse failure into null. One
                                                    // if-else below then covers both a bad parse and a
                                                    // status other than SUCCESS.
                                                    val parsed = runCatching {
                                                        gson.fromJson(
                                                            action.response,
                                                            ProcessPaymentDaviplataResponse::class.java
                                                        )
                                                    }.getOrNull()
                                                    // The status must equal "SUCCESS" exactly, including
                                                    // case. A parse failure and any other status both
                                                    // take the else path. After a parse failure, or
                                                    // with no errorMessage, the generic message is shown.
                                                    if (parsed != null && parsed.paymentStatus == "SUCCESS") {
                                                        // The loader is hidden before the response is stored
                                                        // and the OTP screen opens.
                                                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
                                                        // The parsed body is stored through
                                                        // UpdateProcessPaymentResponseAction.
                                                        // processedProcessPaymentResponse is never set in
                                                        // this branch, so the final update sends null.
                                                        dispatch(RedPayAction.UpdateProcessPaymentResponseAction(parsed))
                                                        dispatch(RedPayNavigateAction.OpenVerifyOTPScreenAction)
                                                    } else {
                                                        // The ErrorGeneratingOtpAction branch below shows
                                                        // this text in a snackbar and then aborts the
                                                        // collection.
                                                        dispatch(
                                                            RedPayAction.ProcessPaymentAction.ErrorGeneratingOtpAction(
                                                                exception = Exception(action.response),
                                                                toastMessage = parsed?.errorMessage.takeUnless { it.isNullOrBlank() }
                                                                    ?: resourceRepository.getString(R.string.something_went_wrong)
                                                            )
                                                        )
                                                    }
                                                }

                                                // Unlike the other branches, this one re-reads the
                                                // live state. Its local
                                                // paymentCollectionInProgressState shadows the
                                                // snapshot value read at the top.
                                                instrumentId == 310 -> {
                                                    val paymentCollectionInProgressState =
                                                        state().paymentCollectionInProgressState
                                                    // paymentInstrumentsState is a different state field
                                                    // from the in-progress paymentInstrumentState. It is
                                                    // used only for the pub-sub check below.
                                                    val paymentInstrumentState =
                                                        state().paymentInstrumentsState

                                                    // Same abort as at the top, applied to the live
                                                    // value read above. It also skips the final update.
                                                    if (paymentCollectionInProgressState == null) {
                                                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                                                        return@launch
                                                    }

                                                    // checkNotNull throws when the order id is missing,
                                                    // before anything is subscribed or parsed.
                                                    val orderId = checkNotNull(
                                                        paymentCollectionInProgressState.paymentCollectionInputData?.orderId
                                                    )

                                                    val token =
                                                        paymentCollectionInProgressState.createPaymentResponse.token

                                                    // The subscription depends on the selected
                                                    // instrument's isPubSubEnabled, and any null along
                                                    // the chain counts as disabled. It is made before
                                                    // the response is parsed, so it stays in place even
                                                    // when parsing fails.
                                                    if (paymentInstrumentState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.isPubSubEnabled == true) {
                                                        dispatch(
                                                            RedPayPubSubAction.SubscribeAction(
                                                                orderId = orderId,
                                                                token = token,
                                                                pubSubMessageType = PubSubMessageType.TRANSACTION
                                                            )
                                                        )
                                                    }

                                                    // The two ifs inside are independent: both, either
                                                    // or neither may dispatch. For example, a non-empty
                                                    // intentUrl with the app not installed, plus a
                                                    // non-empty paymentUrl, starts only the web payment.
                                                    // With both URLs empty, nothing is dispatched and no
                                                    // error is shown; only the final null update
                                                    // follows.
                                                    runCatching {
                                                        gson.fromJson(
                                                            action.response,
                                                            ProcessPaymentResponse.SmartUpiResponse::class.java
                                                        )
                                                    }.onSuccess { smartUpiProcessPaymentResponse ->
                                                        // Open the installed app when an intent is given
                                                        if (smartUpiProcessPaymentResponse.intentUrl.isNotEmpty()
                                                            && PackageUtils.isAppInstalled(
                                                                instrumentId,
                                                                context,
                                                                countryIsoCode,
                                                                currencyCode
                                                            )
                                                        ) {
                                                            // Reached only when intentUrl is non-empty and
                                                            // PackageUtils.isAppInstalled returns true for the
                                                            // instrument id, country ISO code and currency code.
                                                            // An empty packageName in the response falls back to
                                                            // a fixed package.
                                                            dispatch(
                                                                RedPayNavigateAction.OpenExternalAppAction(
                                                                    appPackageName = smartUpiProcessPaymentResponse.packageName.ifEmpty { "com.paygo24.ibank" },
                                                                    intentUrl = smartUpiProcessPaymentResponse.intentUrl
                                                                )
                                                            )
                                                        }

                                                        // Also start the web payment when a payment URL is given
                                                        if (smartUpiProcessPaymentResponse.paymentUrl.isNotEmpty()) {

                                                            // This reads the in-progress instrument data, not
                                                            // the selected instrument used for the subscription
                                                            // check. The two isPubSubEnabled flags can therefore
                                                            // come from different objects.
                                                            val paymentInstrumentData =
                                                                paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                                                            // pubSubPollingTime is scaled by 1000 into the
                                                            // milliseconds field, so 5 becomes 5000. With
                                                            // pub-sub disabled on this instrument, the delay is
                                                            // null.
                                                            val pubSubPollingTime =
                                                                if (paymentInstrumentData.isPubSubEnabled) paymentInstrumentData.pubSubPollingTime * 1000L else null

                                                            // checkNotNull throws when the input data is
                                                            // missing. It runs inside onSuccess, so onFailure
                                                            // does not catch it.
                                                            val input = checkNotNull(
                                                                paymentCollectionInProgressState.paymentCollectionInputData
                                                            )
                                                            // amount and token both come from the create-payment
                                                            // response. This token is read from the same field
                                                            // as the one at the top of the branch.
                                                            val amount =
                                                                paymentCollectionInProgressState.createPaymentResponse.payableAmount
                                                            val token =
                                                                paymentCollectionInProgressState.createPaymentResponse.token

                                                            // startTimeInMilliSeconds is stamped at dispatch time, not
                                                            // when the response arrived.
                                                            dispatch(
                                                                WebPaymentAction.StartWebPaymentAction(
                                                                    url = smartUpiProcessPaymentResponse.paymentUrl,
                                                                    amount = amount,
                                                                    token = token,
                                                                    orderId = input.orderId,
                                                                    postData = null,
                                                                    transactionId = null,
                                                                    endUrls = null,
                                                                    startTimeInMilliSeconds = System.currentTimeMillis(),
                                                                    pubSubStartDelayTimeInMilliSeconds = pubSubPollingTime,
                                                                    redirectionInterceptUrl = null
                                                                )
                                                            )
                                                        }
                                                    }.onFailure {
                                                        // Only a parse failure lands here. A parsed response
                                                        // with empty URLs is not treated as an error in this
                                                        // branch.
                                                        dispatchProcessPaymentError(action.response)
                                                    }
                                                }

                                                else -> throw NotImplementedError()
                                            }
                                        }
                                    }
                                }

                                // Sent once per handled response, after whichever branch ran,
                                // unless the coroutine ended early through return@launch or an
                                // exception. The value is null when the branch set nothing.
                                dispatch(
                                    RedPayAction.ProcessPaymentAction.UpdateProcessedProcessPaymentResponseAction(
                                        processPaymentResponse = processedProcessPaymentResponse
                                    )
                                )
                            }
                        }

                        is RedPayAction.ProcessPaymentAction.ErrorGeneratingOtpAction -> {
                            // The 250 path passes the generic message when the response has none.
                            dispatch(RedPayUiAction.ShowSnackBarAction(action.toastMessage))
                            // Aborts for an invalid response, after the snackbar. When this action
                            // comes from the 250 branch, the exception message is the raw response
                            // text.
                            dispatch(
                                RedPayAction.AbortAction.AbortPaymentCollectionDueToInvalidApiResponseAction(
                                    exception = action.exception
                                )
                            )
                        }

                        is RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction -> {
                            // Nothing in this class dispatches this action. It is handled with the
                            // generic toast and an abort for API failure, a different abort action
                            // from the invalid-response one.
                            dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.something_went_wrong)))
                            dispatch(
                                RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(
                                    exception = action.exception
                                )
                            )
                        }

                        is RedPayAction.ProcessPaymentAction.ErrorProcessingProcessPaymentResponseAction -> {
                            // dispatchProcessPaymentError has already shown its toast, so none is
                            // shown here before the abort.
                            dispatch(
                                RedPayAction.AbortAction.AbortPaymentCollectionDueToInvalidApiResponseAction(
                                    exception = action.exception
                                )
                            )
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Reports a response that could not be used. The caller's message is shown when it has
     * non-blank text; otherwise the generic string is shown. Then the loader is hidden and
     * ErrorProcessingProcessPaymentResponseAction is dispatched, whose branch above aborts the
     * collection. The raw response becomes the exception message, so it travels with the abort.
     */
    private fun dispatchProcessPaymentError(
        processPaymentResponse: String,
        message: String? = null
    ) {
        val toastMessage =
            if (message.isNullOrBlank()) resourceRepository.getString(R.string.something_went_wrong) else message
        dispatch(RedPayUiAction.ShowToastAction(toastMessage))
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
        // Dispatched last, after the toast and the loader change, so the abort that follows from
        // it comes after both.
        dispatch(
            RedPayAction.ProcessPaymentAction.ErrorProcessingProcessPaymentResponseAction(
                exception = Exception(processPaymentResponse)
            )
        )
    }
}
