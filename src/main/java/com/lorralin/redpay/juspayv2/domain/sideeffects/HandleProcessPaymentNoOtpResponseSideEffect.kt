/*
 * Reacts to each no-OTP payment response action by building a CardTransactionInputData from the
 * payment in progress, the order and either a saved card or a card draft, and then choosing how to
 * finish the transaction. The card's eligibility check result picks the route: VIES when the card
 * is enrolled and VIES-eligible, native OTP when OTP-eligible, and otherwise a web payment action
 * from ActionUtilities. A missing payment in progress aborts collection, a missing order stops
 * silently, and a missing eligibility entry or collection input data throws.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.juspayv2.DortaRixProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * yearPrefix is used only by the card draft's getExpiryYear, to form the expiry year of a newly
 * entered card.
 */
class HandleProcessPaymentNoOtpResponseSideEffect(
    private val yearPrefix: String,
    redPayServices: RedPayServices
): RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_JP_PPNOR"

    init {
        // This collector lives as long as scope. The filter lets only no-OTP response actions
        // through, so the cast on the collected action always succeeds.
        scope.launch {
            actionStates.filter {
                it.action is NoOtpAction.ProcessPaymentNoOtpResponseAction
            }.collect {
                handleProcessPaymentNoOtpResponseAction(it.action as NoOtpAction.ProcessPaymentNoOtpResponseAction, it.state)
            }
        }
    }

    private fun handleProcessPaymentNoOtpResponseAction(action : NoOtpAction.ProcessPaymentNoOtpResponseAction , state: RedPayState){
        // Each response gets its own child coroutine, so the collector keeps receiving. Every
        // value is read from the state paired with the action, not from a later state.
        scope.launch {
            val paymentInProgressState = state.paymentCollectionInProgressState
                ?: run {
                    // Without a payment in progress there is nothing to complete, so collection is
                    // aborted before any card data is read.
                    dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                    return@launch
                }

            val paymentInstrumentState = paymentInProgressState.paymentInstrumentState
            val paymentInstrument = paymentInstrumentState.paymentInstrumentData
            val savedCardState = paymentInstrumentState as? PaymentInstrumentState.SavedCardState
            val cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
            val cardNumberState = cardDraftState?.cardNumberState
            val paymentToken = paymentInProgressState.createPaymentResponse.token
            // A missing order returns without dispatching anything, unlike the abort above.
            val orderState = state.orderState ?: return@launch
            val orderId = orderState.orderId
            val totalPayableValue = orderState.totalPayableValue

            val savedCard = savedCardState?.savedCard
            // Each card field prefers the saved card, then the draft's typed text, then an empty
            // string. For example, a draft number "1234567890123456" becomes cardNumber,
            // cardReference and last4Digits unchanged, and "123456" as the fingerprint through
            // take(6).
            val cardNumber: String = savedCard?.cardBin ?: cardNumberState?.textValue ?: ""
            val cardFingerPrint: String = savedCard?.cardFingerprint ?: cardNumberState?.textValue?.take(6) ?: ""
            val cardReference: String = savedCard?.cardToken ?: cardNumberState?.textValue ?: ""
            val last4Digits: String = savedCard?.cardNumber ?: cardNumberState?.textValue ?: ""
            // The brand is the text before the first "|" of the saved card token. A draft has no
            // token, so its brand is always empty.
            val cardBrand: String = savedCard?.cardToken?.split("|")?.firstOrNull() ?: ""
            val expiryMonth: String = savedCard?.expiryMonth ?: cardDraftState?.getExpiryMonth() ?: ""
            val expiryYear: String = savedCard?.expiryYear ?: cardDraftState?.getExpiryYear(yearPrefix) ?: ""
            val nameOnCard: String? = savedCard?.nameOnCard ?: cardDraftState?.cardHolderName?.textValue
            val cardSecurityCode: String = savedCardState?.cvv ?: cardDraftState?.cvv?.textValue ?: ""

            // A saved card gives saveToLocker true and tokenize false. An opted-in draft gives
            // true for both. A draft that is not opted in gives false for both.
            val saveToLocker: Boolean = savedCardState != null || cardDraftState?.isOptedToSaveCard == true
            val isTemporaryTokenized: Boolean = savedCardState == null && cardDraftState?.isOptedToSaveCard == true

            val getCardRedirectionPostUrl: String = paymentInProgressState.createPaymentResponse.paymentUrl
            val getCompleteFormPostDataString: String? = paymentInProgressState.paymentCollectionInputData?.completeFormPostDataString


            // A saved card is looked up by its card token, while a draft uses one fixed key. No
            // entry, or neither state present, throws IllegalStateException.
            val cardEligibilityCheckData = when{
                savedCardState != null -> state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[savedCardState.savedCard.cardToken]
                cardDraftState != null -> state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[""]
                else -> null
            } ?: error("Required value was null.")

            // The order of checks matters. A card eligible for both VIES and native OTP goes to
            // VIES, while a card that is enrolled but not VIES-eligible falls through to the OTP
            // check.
            val authType = when{
                cardEligibilityCheckData.isEnrolled && cardEligibilityCheckData.isEligibleForVies -> CardTransactionInputData.AuthType.VIES
                cardEligibilityCheckData.isEligibleForNativeOtp -> CardTransactionInputData.AuthType.OTP
                else -> CardTransactionInputData.AuthType.UNKNOWN
            }

            // The order id and amount come from the order state, the token and payment URL from
            // the create-payment response, and the no-OTP order id and client auth token from this
            // action's response.
            val cardTxnInputData = CardTransactionInputData(
                authType = authType,
                instrumentId = paymentInstrument.instrumentId,
                orderId = orderId,
                token = paymentToken,
                visaNoOtpOrderId = action.response.orderId,
                amount = totalPayableValue.toString(),
                cardBin = cardNumber,
                cardAlias = cardFingerPrint,
                maskedCardNumber = last4Digits,
                cardToken = cardReference,
                cardNumber = cardBrand,
                cardExpiryMonth = expiryMonth,
                cardExpiryYear = expiryYear,
                nameOnCard = nameOnCard,
                cardSecurityCode = cardSecurityCode,
                saveToLocker = saveToLocker,
                tokenize = isTemporaryTokenized,
                clientAuthToken = action.response.clientAuthToken,
                clientAuthTokenExpiry = action.response.clientAuthTokenExpiry,
                endUrls = DortaRixProcessor.cardTxnEndUrls,
                paymentUrl = getCardRedirectionPostUrl,
                createPaymentSessionPostData = getCompleteFormPostDataString
            )

            // The UNKNOWN route ignores cardTxnInputData and rebuilds a web payment action from
            // the state alone.
            when(authType){
                CardTransactionInputData.AuthType.UNKNOWN -> startWebPaymentAction(state)
                CardTransactionInputData.AuthType.OTP -> dispatch(NoOtpAction.CompleteTransactionUsingNativeOtpAction(cardTxnInputData))
                CardTransactionInputData.AuthType.VIES -> dispatch(NoOtpAction.CompleteTransactionActionUsingViesAction(cardTxnInputData))
            }
        }
    }

    /**
     * Reads the payment in progress from the given state again, aborting when it is absent and
     * throwing when its collection input data is null.
     */
    private fun startWebPaymentAction(state: RedPayState){
        val paymentCollectionInProgressState = state.paymentCollectionInProgressState
            ?: run {
                dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                return
            }

        val paymentInstrument = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
        val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
        val paymentCollectionInputData = paymentCollectionInProgressState.paymentCollectionInputData
            ?: error("Required value was null.")

        val actionToDispatch = ActionUtilities.getStartWebPaymentAction(paymentInstrument , createPaymentResponse , paymentCollectionInputData)
        dispatch(actionToDispatch)
    }

    /**
     * Exposes the fixed tag string to the base side effect.
     */
    override val TAG: String get() = tag
}
