/*
 * Turns a start-payment-collection request into the first payment action for the selected
 * instrument. The class listens to the shared action-and-state stream and reacts to two action
 * types. On a start request it reads the state snapshot that came with the action, asks for
 * collection input data and waits for it, and stores the input with the instrument's form data
 * appended. It then dispatches one next step chosen from the payable amount, the async flag, the
 * instrument id, SDK availability, wallet link status and card eligibility. Missing data either
 * aborts through dedicated actions or throws from the null checks.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.PhonePeAction
import com.lorralin.redpay.foundation.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundation.entities.reqres.MinimalPaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Side effect whose base class supplies scope, actionStates, dispatch, dispatchAndWaitForData and
 * state(); the repository is used only to resolve localized strings for the screen title and error
 * toasts.
 */
internal class StartPaymentCollectionSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_SPC"

    override val TAG: String
        get() = tag

    /**
     * CoroutineStart.UNDISPATCHED runs the collector at once in the constructing thread up to its
     * first suspension, so the subscription exists before the constructor returns rather than
     * after a later dispatch.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction }
                .collect { handle(it.action as RedPayAction, it.state) }
        }
    }

    /**
     * Only two RedPayAction subtypes do anything here and every other one falls into the empty
     * else. The not-available action that this class dispatches when input data is missing is also
     * matched, and its handling only hides the progress bar.
     */
    private fun handle(action: RedPayAction, state: RedPayState) {

        when(action){
            is RedPayAction.StartPaymentCollectionAction -> {
                // Each start request runs in its own coroutine, so the suspending waits below
                // never block the collector; values read in this block come from the state
                // snapshot paired with the action.
                scope.launch {

                    val paymentInstrumentsState = state.paymentInstrumentsState
                    // Either selection level may be null, and a null here makes the checkNotNull
                    // on the next statement throw, which is why paymentInstrumentState!! further
                    // down cannot fail.
                    val paymentInstrumentState =
                        paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                    val selectedPaymentInstrumentData =
                        checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                    // Eligibility is stored per instrument id as a pair whose second element is
                    // the response; an instrument with no entry yields a null response, which is
                    // passed on as is.
                    val userEligibilitypair =
                        state.paymentInstrumentsState.userEligibilityCheckItems[selectedPaymentInstrumentData.instrumentId]
                    val userEligibilityResponse: UserEligibilityResponse? =
                        userEligibilitypair?.second
                    // The cast requires the selected instrument's fraud check data to be a
                    // non-null FraudCheckResponse; if the data is null or of another type the cast
                    // throws and the coroutine ends.
                    val fraudCheckResponse =
                        paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.fraudCheckState?.data as FraudCheckResponse
                    // Without a create-payment response nothing can be collected, so the flow is
                    // aborted through its dedicated action and the coroutine returns before asking
                    // for input data.
                    val createPaymentResponse = state.paymentCollectionInProgressState
                        ?.createPaymentResponse ?: run {
                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                        return@launch
                    }

                    val paymentInstrumentFormPostData =
                        checkNotNull(paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.paymentInstrumentFormPostData)

                    val getPaymentCollectionInputDataAction =
                        RedPayAction.GetPaymentCollectionInputDataAction(
                            selectedPaymentInstrumentData,
                            paymentInstrumentFormPostData,
                            userEligibilityResponse,
                            fraudCheckResponse,
                            createPaymentResponse
                        )

                    // Suspends until the action's data comes back; a null result ends the flow
                    // through the not-available action, which carries a NullPointerException as
                    // its cause instead of throwing it.
                    val paymentCollectionInput =
                        dispatchAndWaitForData(getPaymentCollectionInputDataAction) as PaymentCollectionInputData?
                    if (paymentCollectionInput == null) {
                        dispatch(
                            RedPayAction.PaymentCollectionInputDataNotAvailableAction(
                                NullPointerException("paymentCollectionInput is null")
                            )
                        )
                        return@launch
                    }

                    // Joins the two query-style strings with an ampersand, for example "a=1" plus
                    // "b=2" gives "a=1&b=2"; the instrument's form data is appended after whatever
                    // the input already holds.
                    val updatedPaymentCollectionInput =
                        paymentCollectionInput.copy(formPostData = paymentCollectionInput.formPostData + "&" + paymentInstrumentFormPostData)

                    // The joined input is dispatched for storage before routing, and the same
                    // joined copy is what the routing below uses.
                    dispatch(
                        RedPayAction.UpdatePaymentCollectionInputDataAction(
                            updatedPaymentCollectionInput
                        )
                    )

                    startPaymentCollection(
                        paymentInstrumentsState,
                        paymentInstrumentState!!,
                        createPaymentResponse,
                        updatedPaymentCollectionInput
                    )
                }
            }
            is RedPayAction.PaymentCollectionInputDataNotAvailableAction ->{
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }
            else -> {}
        }
    }

    /**
     * Picks one next action in a fixed order: zero or negative amount, then async pay, then a when
     * over the instrument id where the first matching branch wins. A branch either dispatches its
     * action or aborts with a toast.
     */
    private suspend fun startPaymentCollection(
        paymentInstrumentsState: RedPayState.PaymentInstrumentsState,
        paymentInstrumentState: PaymentInstrumentState,
        createPaymentResponse: CreatePaymentResponse,
        paymentCollectionInput: PaymentCollectionInputData
    ) {

        // Cannot be null here because the caller's checkNotNull on this same field already passed.
        val selectedPaymentInstrumentData = paymentInstrumentState.paymentInstrumentData!!
        // Built once up front because the zero-amount case and many branches below fall back to
        // this same web payment action.
        val startWebPaymentAction = ActionUtilities.getStartWebPaymentAction(
            selectedPaymentInstrumentData,
            createPaymentResponse,
            paymentCollectionInput
        )

        // A payable amount that converts to 0.0 or less, such as "0.00", goes straight to web
        // payment and skips the progress bar, the title change and all instrument routing.
        if (createPaymentResponse.payableAmount.toDouble() <= 0.0) {
            dispatch(startWebPaymentAction)
            return
        }
        // Async-pay instruments stop here after requesting pub/sub subscription data with true, so
        // the progress bar is not shown by this class for them.
        if(selectedPaymentInstrumentData.isAsyncPayEnabled){
            dispatch(PubSubSubscriptionAction.GetPubSubSubscriptionDataAction(true))
            return
        }
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))

        val processingPaymentText = resourceRepository.getString(R.string.processing_payment)

        dispatch(RedPayUiAction.UpdateScreenNameAction(processingPaymentText))

        // A saved card routes on the saved card's own instrument id; any other state routes on the
        // selected instrument data's id.
        val instrumentId = when (paymentInstrumentState){
            is PaymentInstrumentState.SavedCardState -> paymentInstrumentState.savedCard.instrumentId
            else -> selectedPaymentInstrumentData.instrumentId
        }


        // Unlike the other values, the order id is read from current state through state() rather
        // than from the action's snapshot, and it must be present or this throws after the
        // progress bar has already been shown.
        val orderId = checkNotNull(state().orderState?.orderId)
        // Branch order matters: the smart-intent flag check sits after ids 128, 164 and 188, so
        // for those ids it is ignored, while an instrument with id 215 and the flag set goes to
        // the process-payment call and never reaches the wallet link check.
        when {
            instrumentId == 128 -> {
                // The three SDK-capable ids share one pattern: an SDK instrument whose status is
                // AVAILABLE takes its own flow. An SDK instrument with any other or missing status
                // aborts and shows a toast naming the instrument, and a non-SDK instrument falls
                // back to web payment.
                if (selectedPaymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[selectedPaymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    val walletStatus =  paymentInstrumentsState.walletState.walletStatusItems[selectedPaymentInstrumentData.instrumentId]
                    // A missing or disabled wallet status starts StartAmazonPayFlowAction; only an
                    // enabled wallet status leads to the direct process-payment call.
                    if(walletStatus == null || walletStatus.isDisabled){
                        dispatch(AmazonPayAction.StartAmazonPayFlowAction)
                    }
                    else{
                        dispatch(
                            RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                                instrumentId = selectedPaymentInstrumentData.instrumentId,
                                processPaymentUrl = createPaymentResponse.paymentUrl,
                                token = createPaymentResponse.token,
                                orderId = orderId,
                                postData = paymentCollectionInput.completeFormPostDataString
                            )
                        )
                    }
                } else if (selectedPaymentInstrumentData.isSdk) {
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    val errorText = resourceRepository.getString(
                        R.string.payment_instrument_error_na,
                        selectedPaymentInstrumentData.name
                    )
                    dispatch(RedPayUiAction.ShowToastAction(errorText))
                } else {
                    dispatch(startWebPaymentAction)
                }
            }
            instrumentId == 164 -> {
                if (selectedPaymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[selectedPaymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    // This SDK path passes the instrument data and the create-payment token only,
                    // not the form post data or order id.
                    dispatch(PhonePeAction.StartPhonePeFlowAction(selectedPaymentInstrumentData, createPaymentResponse.token))
                } else if (selectedPaymentInstrumentData.isSdk) {
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    val errorText = resourceRepository.getString(
                        R.string.payment_instrument_error_na,
                        selectedPaymentInstrumentData.name
                    )
                    dispatch(RedPayUiAction.ShowToastAction(errorText))
                } else {
                    dispatch(startWebPaymentAction)
                }
            }
            instrumentId == 188 -> {
                if (selectedPaymentInstrumentData.isSdk && paymentInstrumentsState.sdkStatusItems[selectedPaymentInstrumentData.instrumentId] == SdkStatus.AVAILABLE) {
                    // This SDK path asks for form post data carrying the payment URL and the
                    // complete form data, with no token or order id.
                    dispatch(
                        RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.GetFormPostDataFromPaasAction(
                            instrumentId = selectedPaymentInstrumentData.instrumentId,
                            processPaymentUrl = createPaymentResponse.paymentUrl,
                            postData = paymentCollectionInput.completeFormPostDataString
                        )
                    )
                } else if (selectedPaymentInstrumentData.isSdk) {
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    val errorText = resourceRepository.getString(
                        R.string.payment_instrument_error_na,
                        selectedPaymentInstrumentData.name
                    )
                    dispatch(RedPayUiAction.ShowToastAction(errorText))
                } else {
                    dispatch(startWebPaymentAction)
                }
            }
            instrumentId == 239 || instrumentId == 192 ||
                    selectedPaymentInstrumentData.isUpiSmartIntentReady == true -> {
                dispatch(
                    RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                        instrumentId = selectedPaymentInstrumentData.instrumentId,
                        processPaymentUrl = createPaymentResponse.paymentUrl,
                        token = createPaymentResponse.token,
                        orderId = orderId,
                        postData = paymentCollectionInput.completeFormPostDataString
                    )
                )
            }
            // Dispatches the same process-payment call as the branch above, but only when the id
            // is 250 and the smart-intent flag did not already match.
            instrumentId == 250 ->{
                dispatch(
                    RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                        instrumentId = selectedPaymentInstrumentData.instrumentId,
                        processPaymentUrl = createPaymentResponse.paymentUrl,
                        token = createPaymentResponse.token,
                        orderId = orderId,
                        postData = paymentCollectionInput.completeFormPostDataString
                    )
                )
            }
            instrumentId == 182 || instrumentId == 187 -> {

                // Saved cards are looked up by token, a card being entered by an empty key
                val cardKey = when {
                    paymentInstrumentState is PaymentInstrumentState.SavedCardState -> {
                        paymentInstrumentState.savedCard.cardToken
                    }
                    paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState != null -> {
                        ""
                    }
                    else -> null
                }
                // When the state is neither a saved card nor a card draft the key is null, and the
                // map lookup is done with that null key.
                val cardEligibility = paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[cardKey]
                // A saved card always counts as opted to save; a draft counts only when its opt-in
                // flag is true, and with no draft it is false.
                val isOptedToSaveCard = paymentInstrumentState is PaymentInstrumentState.SavedCardState ||
                        paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState?.isOptedToSaveCard == true

                when {
                    // VIES takes precedence over native OTP and needs the save opt-in, enrollment
                    // and VIES eligibility; IsVIESRequest is therefore always true here, while
                    // isViesEnrolled carries the card's own VIES enrollment.
                    isOptedToSaveCard && cardEligibility?.isEnrolled == true && cardEligibility.isEligibleForVies -> {
                        val retryData = mapOf(
                            "IsVIESRequest" to cardEligibility.isEnrolled,
                            "isViesEnrolled" to cardEligibility.isEnrolledForVies
                        )

                        // This branch and the next pass the resolved instrumentId, which for a
                        // saved card is the saved card's id, whereas most other branches pass the
                        // selected instrument data's id.
                        dispatch(RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = instrumentId,
                            processPaymentUrl = createPaymentResponse.paymentUrl,
                            token = createPaymentResponse.token,
                            orderId = orderId,
                            postData = paymentCollectionInput.completeFormPostDataString,
                            additionalData = retryData
                        ))
                    }
                    // Reached only when the VIES conditions fail; without the opt-in, or with
                    // neither eligibility, the card goes to web payment.
                    isOptedToSaveCard && cardEligibility?.isEligibleForNativeOtp == true -> {
                        val retryData = mapOf(
                            "IsNativeOTPReq" to true
                        )

                        dispatch(RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                            instrumentId = instrumentId,
                            processPaymentUrl = createPaymentResponse.paymentUrl,
                            token = createPaymentResponse.token,
                            orderId = orderId,
                            postData = paymentCollectionInput.completeFormPostDataString,
                            additionalData = retryData
                        ))
                    }
                    else -> {
                        dispatch(startWebPaymentAction)
                    }
                }
            }
            instrumentId == 198 || instrumentId == 197 -> {

                val pi = toMinimalPaymentInstrumentData(selectedPaymentInstrumentData)

                // Waits for the timer's remaining time in milliseconds and uses 60000 when the
                // timer returns null.
                val remainingTime = (dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?) ?: 60000

                dispatch(
                    RedPayNavigateAction.OpenExternalScreenActionAction(
                        minimalPaymentInstrumentData = pi,
                        orderId = orderId,
                        token = createPaymentResponse.token,
                        processPaymentUrl = createPaymentResponse.paymentUrl,
                        postData = paymentCollectionInput.completeFormPostDataString,
                        remainingTimeInMilliSeconds = remainingTime
                    )
                )
            }
            instrumentId == 215 -> {

                val walletStatus =  paymentInstrumentsState.walletState.walletStatusItems[selectedPaymentInstrumentData.instrumentId]

                // Id 215 opens the external screen unless the wallet is linked, linking is enabled
                // and it is not disabled; only a fully linked wallet gets the direct
                // process-payment call.
                if(walletStatus == null ||
                    !walletStatus.isLinked ||
                    !walletStatus.isWalletLinkingEnabled ||
                    walletStatus.isDisabled
                ){

                    val pi = toMinimalPaymentInstrumentData(selectedPaymentInstrumentData)
                    val remainingTime = (dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?) ?: 60000

                    dispatch(
                        RedPayNavigateAction.OpenExternalScreenActionAction(
                            minimalPaymentInstrumentData = pi,
                            orderId = orderId,
                            token = createPaymentResponse.token,
                            processPaymentUrl = createPaymentResponse.paymentUrl,
                            postData = paymentCollectionInput.completeFormPostDataString,
                            remainingTimeInMilliSeconds = remainingTime
                        )
                    )
                }
                else{
                    dispatch(RedPayAction.ProcessPaymentAction.CallProcessPaymentAction(
                        instrumentId = selectedPaymentInstrumentData.instrumentId,
                        processPaymentUrl = createPaymentResponse.paymentUrl,
                        token = createPaymentResponse.token,
                        orderId = orderId,
                        postData = paymentCollectionInput.completeFormPostDataString
                    ))
                }
            }
            instrumentId == 226 ->{
                val walletStatus = paymentInstrumentsState.walletState.walletStatusItems[selectedPaymentInstrumentData.instrumentId]
                // Id 226 uses the same four link conditions, but a fully linked wallet goes to web
                // payment and every other case, including a missing status, opens the external
                // screen with the timer's remaining time.
                if (walletStatus != null && walletStatus.isLinked &&
                    walletStatus.isWalletLinkingEnabled && !walletStatus.isDisabled) {
                    dispatch(startWebPaymentAction)
                } else  {
                    val pi = toMinimalPaymentInstrumentData(selectedPaymentInstrumentData)
                    val remainingTime = (dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?) ?: 60000
                    dispatch(RedPayNavigateAction.OpenExternalScreenActionAction(
                        minimalPaymentInstrumentData = pi,
                        orderId = orderId,
                        token = createPaymentResponse.token,
                        processPaymentUrl = createPaymentResponse.paymentUrl,
                        postData = paymentCollectionInput.completeFormPostDataString,
                        remainingTimeInMilliSeconds = remainingTime
                    ))
                }
            }
            else -> {
                dispatch(startWebPaymentAction)
            }
        }
    }


    /**
     * Copies the eight fields the external-screen navigation carries, with name mapped to
     * instrumentName; other fields of the instrument data are not copied.
     */
    private fun toMinimalPaymentInstrumentData(data: PaymentInstrumentData): MinimalPaymentInstrumentData {
        return MinimalPaymentInstrumentData(
            instrumentId = data.instrumentId,
            sectionId = data.sectionId,
            instrumentName = data.name,
            imageUrls = data.imageUrls,
            isOffline = data.isOffline,
            isPubSubEnabled = data.isPubSubEnabled,
            pubSubPollingTime = data.pubSubPollingTime,
            offlineBlockDuration = data.offlineBlockDuration
        )
    }
}
