/*
 * Listens on the action stream for two payment-collection actions and turns a start request into
 * the action that sends the payment down the right collection route. A start request is read
 * against the state snapshot that arrived with it. The selected instrument, its form post data,
 * its eligibility and fraud data and the in-progress create-payment response are used to request
 * collection input data. The reply is merged, stored back through an update action and then
 * routed. Routing checks for a zero amount and for async pay first, shows the processing UI, and
 * then picks a branch by instrument id, SDK status, wallet status or card eligibility. Every
 * outcome is a dispatched action; a missing input reply is reported by an action that this same
 * class consumes to hide the progress bar.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import android.content.Context
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundationv2.entities.actions.PhonePeAction
import com.lorralin.redpay.foundationv2.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.MinimalPaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.foundationv2.utilities.PackageUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * context is used only to check custom tab support, and resourceRepository only for the screen
 * name and toast strings.
 */
class StartPaymentCollectionSideEffect(
    private val context: Context,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_SPC"

    init {
        // UNDISPATCHED runs the collector in the caller's thread up to its first suspension before
        // init returns, so collection of actionStates begins while the object is being built.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each element pairs an action with the state it arrived with; only RedPayAction items
            // pass, and the cast below relies on this filter.
            actionStates.filter { it.action is RedPayAction }.collect { action ->
                handle(action.action as RedPayAction, action.state)
            }
        }
    }

    /**
     * Only two action types are handled; every other RedPayAction is ignored here.
     */
    private fun handle(action: RedPayAction, currentState: RedPayState) {
        when (action) {
            is RedPayAction.StartPaymentCollectionAction -> {
                // The start flow suspends on dispatchAndWaitForData, so it runs in its own
                // coroutine; awaiting inline would stall the collector, and no later action would
                // be handled until the reply came.
                scope.launch {
                    handleStartPaymentCollectionAction(currentState)
                }
            }

            is RedPayAction.PaymentCollectionInputDataNotAvailableAction -> {
                // Reached when handleStartPaymentCollectionAction gets no input data; hiding the
                // progress bar and message ends the loading state.
                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        loading = false
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Requires a selected instrument with instrument data and form post data, and checkNotNull
     * throws IllegalStateException when either is missing. A missing in-progress state is turned
     * into an abort action instead.
     */
    private suspend fun handleStartPaymentCollectionAction(currentState: RedPayState) {
        val paymentInstrumentsState = currentState.paymentInstrumentsState
        val selectedPaymentInstrumentState =
            paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
        val paymentInstrumentState = selectedPaymentInstrumentState?.paymentInstrumentState
        val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
        // Looked up by the instrument data's id; the second element of the pair is the eligibility
        // response, and it stays null when no check was recorded for that id.
        val userEligibilityResponse =
            currentState.paymentInstrumentsState.userEligibilityCheckItems[paymentInstrumentData.instrumentId]?.second
        val fraudCheckResponse =
            selectedPaymentInstrumentState!!.fraudCheckState.data
        val paymentCollectionInProgressState =
            currentState.paymentCollectionInProgressState
        // Without an in-progress collection there is no create-payment response to collect
        // against, so the start is aborted before any input is requested.
        if (paymentCollectionInProgressState == null) {
            dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
            return
        }
        val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
        val formPostDataString =
            checkNotNull(selectedPaymentInstrumentState.paymentInstrumentFormPostData)
        // Suspends until a reply for this request arrives; the reply is cast to
        // PaymentCollectionInputData?, so a null reply takes the not-available path below.
        val paymentCollectionInput = dispatchAndWaitForData(
            RedPayAction.GetPaymentCollectionInputDataAction(
                paymentInstrumentData = paymentInstrumentData,
                paymentInstrumentFormPostData = formPostDataString,
                userEligibilityResponse = userEligibilityResponse,
                fraudCheckResponse = fraudCheckResponse,
                createPaymentResponse = createPaymentResponse,
            )
        ) as PaymentCollectionInputData?
        if (paymentCollectionInput == null) {
            // The exception only describes the cause; it is wrapped in an action rather than
            // thrown, and handle reacts to that action by hiding the progress bar.
            dispatch(
                RedPayAction.PaymentCollectionInputDataNotAvailableAction(
                    NullPointerException("paymentCollectionInput is null")
                )
            )
            return
        }
        // Joins the selected instrument's form post data with an ampersand; for example,
        // formPostData a=1 and selected data b=2 give a=1&b=2.
        val updatedPaymentCollectionInput =
            paymentCollectionInput.copy(formPostData = paymentCollectionInput.formPostData + "&" + formPostDataString)

        // Stored before routing so that other listeners see the merged input; routing itself uses
        // this local copy.
        dispatch(RedPayAction.UpdatePaymentCollectionInputDataAction(updatedPaymentCollectionInput))

        startPaymentCollection(
            paymentInstrumentsState = paymentInstrumentsState,
            paymentInstrumentState = paymentInstrumentState,
            createPaymentResponse = createPaymentResponse,
            paymentCollectionInput = updatedPaymentCollectionInput
        )
    }

    /**
     * Chooses the follow-up route for the payment. Most branches end in the web payment action, a
     * direct process-payment call or the external screen; SDK failures abort and show a toast.
     */
    private suspend fun startPaymentCollection(
        paymentInstrumentsState: RedPayState.PaymentInstrumentsState,
        paymentInstrumentState: PaymentInstrumentState?,
        createPaymentResponse: CreatePaymentResponse,
        paymentCollectionInput: PaymentCollectionInputData,
    ) {
        // The caller already required paymentInstrumentState?.paymentInstrumentData to be
        // non-null, which means the state itself is non-null here.
        val paymentInstrumentData = paymentInstrumentState!!.paymentInstrumentData

        // Built up front because it is the fallback for several branches and the only action sent
        // for a zero amount.
        val action = ActionUtilities
            .getStartWebPaymentAction(
                paymentInstrumentData = paymentInstrumentData,
                createPaymentResponse = createPaymentResponse,
                paymentCollectionInputData = paymentCollectionInput
            )

        // A payable amount of 0 or less goes straight to the web payment action, without the
        // processing UI or any instrument routing.
        if (createPaymentResponse.payableAmount.toDouble() <= 0.0) {
            dispatch(action)
            return
        }

        // Check if AsyncPay is enabled
        if (paymentInstrumentData.isAsyncPayEnabled) {
            // Continue to fetch pubsub subscription data as AsyncPay is enabled
            dispatch(PubSubSubscriptionAction.GetPubSubSubscriptionDataAction(isAsyncPayEnabled = true))
            // With async pay, only the pub-sub subscription request is sent, and none of the
            // routing below runs.
            return
        }

        // Show processing UI
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))

        // The processing title is set before routing, so every branch below starts from the
        // processing screen.
        val screenName = resourceRepository.getString(R.string.processing_payment)
        dispatch(RedPayUiAction.UpdateScreenNameAction(screenName))

        // Saved cards carry their own instrument id
        val instrumentId = if (paymentInstrumentState is PaymentInstrumentState.SavedCardState)
            // For a saved card, the branch below is chosen by the card's own id, while most
            // branches still send the instrument data's id.
            paymentInstrumentState.savedCard.instrumentId
        else paymentInstrumentData.instrumentId

        // Cache IDs needed for payment processing
        val paymentRequestId = checkNotNull(state().orderState?.orderId)
        val paymentUrl = createPaymentResponse.paymentUrl
        val token = createPaymentResponse.token

        // Branches are tested top to bottom and the first match wins. An instrument with
        // isUpiSmartIntentReady true is sent to the direct process call even when its id matches a
        // later branch such as 236 or 182, while ids 128, 188 and 164 are matched before that
        // check.
        when {

            // Amazon Pay: process directly when the wallet is usable, else start the Amazon Pay flow
            instrumentId == 128 -> {
                // SDK instruments need an AVAILABLE status recorded under their id; a missing
                // entry compares unequal and falls to the abort branch.
                if (paymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[paymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    val walletStatus =
                        paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                    // A wallet with no recorded status counts as not eligible, so it takes the
                    // flow-start action instead of the direct call.
                    val isEligible = walletStatus != null && !walletStatus.isDisabled
                    if (isEligible) {
                        dispatch(
                            RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                                instrumentId = paymentInstrumentData.instrumentId,
                                processPaymentUrl = paymentUrl,
                                token = token,
                                orderId = paymentRequestId,
                                postData = paymentCollectionInput.completeFormPostDataString
                            )
                        )
                    } else {
                        dispatch(AmazonPayAction.StartAmazonPayFlowAction)
                    }
                } else if (paymentInstrumentData.isSdk) {
                    // Abort is dispatched before the toast, and the toast names the instrument
                    // through the error string's format argument.
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            message = resourceRepository.getString(
                                R.string.payment_instrument_error_na,
                                paymentInstrumentData.name
                            )
                        )
                    )
                } else {
                    // Instruments not served through an SDK fall back to the web payment action.
                    dispatch(action)
                }
            }

            instrumentId == 188 -> {
                // When the SDK is available, the form post data is requested with the url and the
                // complete post data; unlike the direct process calls, no token or order id is
                // sent.
                if (paymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[paymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    dispatch(
                        RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.GetFormPostDataFromPaasAction(
                            instrumentId = paymentInstrumentData.instrumentId,
                            processPaymentUrl = paymentUrl,
                            postData = paymentCollectionInput.completeFormPostDataString
                        )
                    )
                } else if (paymentInstrumentData.isSdk) {
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            message = resourceRepository.getString(
                                R.string.payment_instrument_error_na,
                                paymentInstrumentData.name
                            )
                        )
                    )
                } else {
                    dispatch(action)
                }
            }

            instrumentId == 164 -> {
                if (paymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[paymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    // Only the instrument data and the token are passed; the url and post data are
                    // not part of this flow action.
                    dispatch(
                        PhonePeAction.StartPhonePeFlowAction(
                            paymentInstrumentData = paymentInstrumentData,
                            token = token
                        )
                    )
                } else if (paymentInstrumentData.isSdk) {
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            message = resourceRepository.getString(
                                R.string.payment_instrument_error_na,
                                paymentInstrumentData.name
                            )
                        )
                    )
                } else {
                    dispatch(action)
                }
            }

            // UPI smart intent and other directly processed instruments
            instrumentId == 239 || instrumentId == 192 ||
                    paymentInstrumentData.isUpiSmartIntentReady == true || instrumentId == 310 ->
                dispatch(
                    RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                        instrumentId = paymentInstrumentData.instrumentId,
                        processPaymentUrl = paymentUrl,
                        token = token,
                        orderId = paymentRequestId,
                        postData = paymentCollectionInput.completeFormPostDataString
                    )
                )

            // Simpl: process with Chrome custom tabs when turbo linking is available
            instrumentId == 236 -> {
                // Looked up under id 236; a missing entry leaves linking unavailable.
                val instrumentState =
                    paymentInstrumentsState.userEligibilityCheckItems[instrumentId]?.second
                val isLinkingAvailable =
                    instrumentState?.isSimplTurboLinkingAvailable() ?: false
                // Both turbo linking and custom tabs support on the device are required; if either
                // is missing, the payment falls back to the web payment action.
                if (isLinkingAvailable && PackageUtils.isChromeCustomTabsSupported(context)) {
                    // The flag is appended to the post data; for example, a=1 becomes
                    // a=1&isChromeAvailable=true.
                    dispatch(
                        RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = paymentInstrumentData.instrumentId,
                            processPaymentUrl = paymentUrl,
                            token = token,
                            orderId = paymentRequestId,
                            postData = (paymentCollectionInput.completeFormPostDataString + "&isChromeAvailable=true")
                        )
                    )
                } else {
                    dispatch(action)
                }
            }

            //Cards and Stored Cards

            instrumentId == 182 || instrumentId == 187 -> {
                // Only a saved card yields a card object; a card being entered is seen only
                // through cardDraftState.
                val card =
                    if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) paymentInstrumentState.savedCard else null
                // The key into the eligibility map is the saved card's token, the empty string for
                // a card draft, or null when neither exists.
                val cardToken =
                    if (card != null)
                        card.cardToken
                    else if (paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState != null)
                        ""
                    else null

                val cardEligibilityCheckDataItems =
                    paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems

                val cardEligibilityCheckData =
                    cardEligibilityCheckDataItems[cardToken]
                // Saved cards always count as opted in. For a draft the flag can be null, and null
                // fails the == true checks below just as false does.
                val isOptInToSaveCard = if (card != null) true else
                    paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState?.isOptedToSaveCard

                // The enrollment check is tried first, and native OTP is considered only when it
                // fails; both require the opt-in.
                if (isOptInToSaveCard == true && cardEligibilityCheckData?.isEnrolled == true && cardEligibilityCheckData.isEligibleForVies) {
                    // Inside this branch isEnrolled is true, so IsVIESRequest is always true,
                    // while isViesEnrolled carries the separate enrollment flag.
                    val viesInfo = mapOf(
                        "IsVIESRequest" to cardEligibilityCheckData.isEnrolled,
                        "isViesEnrolled" to cardEligibilityCheckData.isEnrolledForVies
                    )
                    // The card branches send the id used for routing, which for a saved card is
                    // the card's own id.
                    dispatch(
                        RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = instrumentId,
                            processPaymentUrl = paymentUrl,
                            token = token,
                            orderId = paymentRequestId,
                            postData = paymentCollectionInput.completeFormPostDataString,
                            additionalData = viesInfo
                        )
                    )
                } else if (isOptInToSaveCard == true && cardEligibilityCheckData?.isEligibleForNativeOtp == true) {
                    val nativeOtpReq = mapOf("IsNativeOTPReq" to true)
                    dispatch(
                        RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = instrumentId,
                            processPaymentUrl = paymentUrl,
                            token = token,
                            orderId = paymentRequestId,
                            postData = paymentCollectionInput.completeFormPostDataString,
                            additionalData = nativeOtpReq
                        )
                    )
                } else {
                    // Without opt-in or matching eligibility data, the card goes through the web
                    // payment action.
                    dispatch(action)
                }
            }

            // Linked and enabled wallet: start web payment, otherwise open the external screen
            instrumentId == 226 -> {
                val walletStatus =
                    paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                // Eligible means linked, linking enabled and not disabled; a missing status counts
                // as not eligible.
                val isEligible = walletStatus?.let {
                    it.isLinked && it.isWalletLinkingEnabled && !it.isDisabled
                } ?: false
                if (isEligible) dispatch(action)
                else {
                    val minimal = paymentInstrumentData.toMinimalPaymentInstrumentData()
                    // Waits for the remaining timer value; a null reply is replaced with one
                    // minute in openExternalScreen.
                    val time =
                        dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?
                    openExternalScreen(minimal, paymentRequestId, createPaymentResponse,paymentCollectionInput, time)
                }
            }

            // Always opens the external screen with the remaining time
            instrumentId == 198 || instrumentId == 197 -> {
                // These ids never check wallet state and always open the external screen.
                val minimal = paymentInstrumentData.toMinimalPaymentInstrumentData()
                val time =
                    dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?
                openExternalScreen(minimal, paymentRequestId, createPaymentResponse,paymentCollectionInput, time)
            }

            // Linked and enabled wallet: process directly, otherwise open the external screen
            instrumentId == 215 -> {
                val walletStatus =
                    paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                val isEligible = walletStatus?.let {
                    it.isLinked && it.isWalletLinkingEnabled && !it.isDisabled
                } ?: false
                // Uses the same eligibility rule as id 226, but here an eligible wallet is
                // processed directly instead of through the web payment action.
                if (isEligible) {
                    dispatch(
                        RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = paymentInstrumentData.instrumentId,
                            processPaymentUrl = paymentUrl,
                            token = token,
                            orderId = paymentRequestId,
                            postData = paymentCollectionInput.completeFormPostDataString
                        )
                    )
                } else {
                    val minimal = paymentInstrumentData.toMinimalPaymentInstrumentData()
                    val time =
                        dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?
                    openExternalScreen(minimal, paymentRequestId, createPaymentResponse,paymentCollectionInput, time)
                }
            }

            // Processed directly, with no SDK, wallet or eligibility checks.
            instrumentId == 250 || instrumentId == 259 -> dispatch(
                RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                    instrumentId = paymentInstrumentData.instrumentId,
                    processPaymentUrl = paymentUrl,
                    token = token,
                    orderId = paymentRequestId,
                    postData = paymentCollectionInput.completeFormPostDataString
                )
            )

            else -> dispatch(action)
        }
    }

    /**
     * Token and url come from the create-payment response and the post data from the merged input;
     * a null time becomes 1000 * 60 * 1 = 60000 ms.
     */
    private fun openExternalScreen(
        minimalPaymentInstrumentData: MinimalPaymentInstrumentData,
        paymentRequestId: String,
        createPaymentResponse: CreatePaymentResponse,
        paymentCollectionInput: PaymentCollectionInputData,
        time: Long?,
    ) = dispatch(
        RedPayNavigateAction.OpenExternalScreenActionAction(
            minimalPaymentInstrumentData = minimalPaymentInstrumentData,
            orderId = paymentRequestId,
            token = createPaymentResponse.token,
            processPaymentUrl = createPaymentResponse.paymentUrl,
            postData = paymentCollectionInput.completeFormPostDataString,
            remainingTimeInMilliSeconds = time ?: (1000 * 60 * 1)
        )
    )

    /**
     * Copies the fields the external screen needs and renames name to instrumentName; as a member
     * extension, it needs an instance of this class in scope.
     */
    fun PaymentInstrumentData.toMinimalPaymentInstrumentData(): MinimalPaymentInstrumentData =
        MinimalPaymentInstrumentData(
            instrumentId = instrumentId,
            sectionId = sectionId,
            instrumentName = name,
            imageUrls = imageUrls,
            isOffline = isOffline,
            isPubSubEnabled = isPubSubEnabled,
            pubSubPollingTime = pubSubPollingTime,
            offlineBlockDuration = offlineBlockDuration
        )

}
