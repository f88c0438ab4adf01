/*
 * Listens on the action-state stream for the no-OTP eligibility response and handles each one in
 * its own coroutine, reading payment collection, instrument and order state from the state that
 * arrived with it. Card details come from the selected saved card when there is one, and otherwise
 * from the card draft. The stored eligibility result for that card picks the auth type. The
 * handler then dispatches a VIES or native OTP completion action carrying the built transaction
 * input, or falls back to the start web payment action built by ActionUtilities. Missing payment
 * collection state dispatches an abort, and missing order state ends handling with nothing
 * dispatched.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import com.lorralin.redpay.dortarix.DortaRixProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Handles the side effect after the No OTP eligibility check flow.
 * If the card is enrolled and eligible for VIES then dispatch the VIES complete transaction,
 * else if it is eligible for native OTP then dispatch the native OTP complete transaction,
 * else dispatch the normal web payment action.
 */
class HandleProcessPaymentNoOtpResponseSideEffect(private val yearPrefix:String, redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_JP_PPNOR"

    init {
        // Collection starts at construction inside the side effect's scope, so matching actions
        // are only seen while that scope is active.
        scope.launch {
            actionStates.filter {
                it.action is NoOtpAction.ProcessPaymentNoOtpResponseAction
            }.collect {
                val action = it.action as NoOtpAction.ProcessPaymentNoOtpResponseAction
                val redPayState = it.state
                // Each response is handled in a nested coroutine, so the collector can take the
                // next action without waiting for this one to finish.
                scope.launch {
                    // With no payment collection in progress there is nothing to complete, so
                    // collection is aborted and this coroutine returns.
                    val pcip = redPayState.paymentCollectionInProgressState
                        ?: kotlin.run {
                            dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                            return@launch
                        }
                    val paymentInstrument = pcip.paymentInstrumentState
                    val paymentInstrumentData = paymentInstrument.paymentInstrumentData
                    // This is null when the instrument is not a saved card; each field below then
                    // falls back to the card draft.
                    val savedCardState = paymentInstrument as? PaymentInstrumentState.SavedCardState
                    val cardDraftState =
                        redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState

                    val draftCardNumber = cardDraftState?.cardNumberState?.cardNumber
                    val merchantOrderId = pcip.createPaymentResponse.token
                    // Without order state the coroutine returns here without dispatching anything,
                    // so no abort is sent in this case.
                    val orderState = redPayState.orderState ?: return@launch
                    val bookingOrderId = orderState.orderId
                    val amount = orderState.totalPayableValue
                    val cardBin = savedCardState?.savedCard?.cardBin ?: draftCardNumber ?: ""
                    // For a draft number "1234567890123456", cardBin, cardToken and cardReference
                    // take the full number, while cardIin takes its first six digits, "123456".
                    val cardIin = savedCardState?.savedCard?.cardFingerprint ?: draftCardNumber?.take(6) ?: ""
                    val cardToken = savedCardState?.savedCard?.cardToken ?: draftCardNumber ?: ""
                    val cardReference = savedCardState?.savedCard?.cardNumber ?: draftCardNumber ?: ""

                    // The saved card token is split on the pipe(|) delimiter and its first part is used as the bank code.
                    val bankCode = savedCardState?.savedCard?.cardToken?.split("|")?.firstOrNull() ?: ""

                    val cardExpiryMonth = savedCardState?.savedCard?.expiryMonth ?: cardDraftState?.expiryMonth ?: ""
                    // A draft card's year comes from getExpiryYear with the yearPrefix passed to
                    // the constructor, whereas a saved card's expiryYear is used as stored.
                    val cardExpiryYear =
                        savedCardState?.savedCard?.expiryYear ?: cardDraftState?.getExpiryYear(yearPrefix) ?: ""

                    // Unlike the other card fields, the holder name has no empty default and can
                    // stay null.
                    val cardHolderName = savedCardState?.savedCard?.nameOnCard ?: cardDraftState?.cardHolderName
                    val cardSecurityCode = savedCardState?.cvv ?: cardDraftState?.cvv ?: ""

                    // A selected saved card always counts as saving the card; otherwise the user's opt-in decides.
                    val isSaveCard = (savedCardState != null || cardDraftState?.isOptedToSaveCard == true)

                    // Only a new card that the user opted to save is saved on the session.
                    val isToSaveCardOnSession = savedCardState == null && cardDraftState?.isOptedToSaveCard == true

                    val gatewayUrl = pcip.createPaymentResponse.paymentUrl
                    val completeFormPostDataString = pcip.paymentCollectionInputData?.completeFormPostDataString

                    // A saved card's eligibility entry is looked up by its card token, and a draft
                    // card's by a fixed key. With neither kind of card, or with no entry under the
                    // key, error throws IllegalStateException and nothing is dispatched.
                    val cardEligibilityData = when {
                        savedCardState != null -> {
                            redPayState.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[savedCardState.savedCard.cardToken]
                        }

                        cardDraftState != null -> {
                            redPayState.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[""]
                        }

                        else -> null
                    } ?: error("Required value was null.")

                    // VIES is tested first and needs both enrollment and VIES eligibility. For
                    // example, isEnrolled false, isEligibleForVies true and isEligibleForNativeOtp
                    // true gives OTP. When no flag matches, the result is UNKNOWN, which leads to
                    // the web payment route.
                    val authType = when {
                        cardEligibilityData.isEnrolled && cardEligibilityData.isEligibleForVies -> {
                            CardTransactionInputData.AuthType.VIES
                        }

                        cardEligibilityData.isEligibleForNativeOtp -> {
                            CardTransactionInputData.AuthType.OTP
                        }

                        else -> CardTransactionInputData.AuthType.UNKNOWN
                    }

                    // The input is built before branching on authType, and only the OTP and VIES
                    // branches pass it on.
                    val cardTransactionInputData = CardTransactionInputData(
                        authType = authType,
                        instrumentId = paymentInstrumentData.instrumentId,
                        orderId = bookingOrderId,
                        token = merchantOrderId,
                        visaNoOtpOrderId = action.response.orderId,
                        amount = amount.toString(),
                        cardBin = cardBin,
                        cardAlias = cardIin,
                        maskedCardNumber = cardReference,
                        // GUESS: a saved card's token bank code goes in cardNumber, as juspayv2's copy of this side effect fills it; a draft card sends its entered number
                        cardNumber = if (savedCardState != null) bankCode else draftCardNumber ?: "",
                        cardToken = cardToken,
                        cardExpiryMonth = cardExpiryMonth,
                        cardExpiryYear = cardExpiryYear,
                        nameOnCard = cardHolderName,
                        cardSecurityCode = cardSecurityCode,
                        saveToLocker = isSaveCard,
                        tokenize = isToSaveCardOnSession,
                        clientAuthToken = action.response.clientAuthToken,
                        clientAuthTokenExpiry = action.response.clientAuthTokenExpiry,
                        endUrls = DortaRixProcessor.cardTxnEndUrls,
                        paymentUrl = gatewayUrl,
                        createPaymentSessionPostData = completeFormPostDataString
                    )

                    // Every AuthType value has a branch, so each response that gets this far
                    // dispatches exactly one action.
                    when (authType) {
                        CardTransactionInputData.AuthType.UNKNOWN -> {
                            // The in-progress state is read again from the same state snapshot. If
                            // it is null, collection is aborted instead of starting a web payment.
                            val pcipState = redPayState.paymentCollectionInProgressState
                            if (pcipState == null) {
                                dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                            } else {
                                val paymentInstrumentData = pcipState.paymentInstrumentState.paymentInstrumentData
                                val createPaymentResponse = pcipState.createPaymentResponse
                                // The web payment needs the collection input data, so a null value
                                // throws IllegalStateException here instead of dispatching.
                                val paymentCollectionInputData = pcipState.paymentCollectionInputData
                                    ?: error("Required value was null.")
                                val webPaymentAction = ActionUtilities.getStartWebPaymentAction(
                                    paymentInstrumentData = paymentInstrumentData,
                                    createPaymentResponse = createPaymentResponse,
                                    paymentCollectionInputData = paymentCollectionInputData
                                )
                                // The card is not eligible for either no-OTP route, so the normal
                                // web payment flow starts.
                                dispatch(webPaymentAction)
                            }
                        }

                        CardTransactionInputData.AuthType.OTP -> {
                            // Native OTP completion receives the full card transaction input,
                            // including the client auth token from the eligibility response.
                            dispatch(
                                NoOtpAction.CompleteTransactionUsingNativeOtpAction(
                                    cardTransactionInputData
                                )
                            )
                        }

                        CardTransactionInputData.AuthType.VIES -> {
                            // VIES completion receives the same input, with authType set to VIES.
                            dispatch(
                                NoOtpAction.CompleteTransactionActionUsingViesAction(
                                    cardTransactionInputData
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
