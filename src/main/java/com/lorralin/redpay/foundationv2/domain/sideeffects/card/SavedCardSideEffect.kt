/*
 * Turns card actions from the shared action stream into follow-up dispatches for the saved-card
 * checkout flow. A CVV request either opens the saved-card input dialog or confirms the instrument
 * at once when the card's BIN is in the CVEXN list from the payment instruments response. A valid
 * CVV is stored through an update action, which comes back through this same side effect and leads
 * to the tokenization nudge or to confirmation. Each branch reads the state snapshot paired with
 * its action and runs in its own coroutine on the inherited scope.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.RequestCvvIfRequiredAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.UpdateCardTokenizationConsentStatusAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.UpdateSavedCardCvvAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction.ValidateSavedCardCvvAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.ShowRbiNudgeAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.ShowSavedCardInputDialogAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ShowToastAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState.SavedCardState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The resource repository is used only to look up the invalid-CVV toast text.
 */
internal class SavedCardSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    init {
        // Route every card action from the action stream to handle
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayCardAction }
                .collect { handle(it.action as RedPayCardAction, it.state) }
        }
    }

    /**
     * The state is the one paired with the action in the stream, captured when the action was
     * emitted, not read again when the coroutine runs.
     */
    private fun handle(action: RedPayCardAction, state: RedPayState) {
        when (action) {
            is RequestCvvIfRequiredAction -> {
                scope.launch {
                    val paymentInstruments = state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
                    val cvxnEnabledCards = paymentInstruments?.iMetaInfo?.isCVEXNReq
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState
                    val selectSavedCardValue =
                        selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as SavedCardState
                    val savedCardInfo = selectSavedCardValue.savedCard
                    // When the stored BIN is blank, it uses the first six digits of the card
                    // number with whitespace removed, e.g. "4111 1111 1111 1111" gives "411111".
                    val cardBin = savedCardInfo.cardBin.ifBlank {
                        savedCardInfo.cardNumber.replace("\\s".toRegex(), "").take(6)
                    }
                    // A null or empty CVEXN list, or a BIN that matches no entry exactly, means
                    // the CVV must be entered.
                    if (cvxnEnabledCards.isNullOrEmpty() || !cvxnEnabledCards.contains(cardBin)) {
                        dispatch(ShowSavedCardInputDialogAction)
                    } else {
                        //card bin is in the CVEXN list: confirm without asking for the cvv
                        dispatch(PaymentInstrumentConfirmedAction)
                    }
                }
            }
            is ValidateSavedCardCvvAction -> {
                scope.launch {
                    val savedCardSelectedState =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as? SavedCardState
                            ?: error("Required value was null.")

                    val paymentInstrumentResponse = state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
                    // Missing meta info becomes an empty list, so no card is treated as exempt
                    // from the CVV check.
                    val cvexnReq =
                        paymentInstrumentResponse?.iMetaInfo?.isCVEXNReq ?: emptyList()

                    // The first six characters of the card number are passed as is, without the
                    // whitespace stripping used for the BIN above.
                    val isValid = RedPayUtilities.isCvvValid(
                        cardNumber = savedCardSelectedState.savedCard.cardNumber.take(6),
                        cardId = savedCardSelectedState.card.id,
                        cvv = action.cvv,
                        optionalCvvExpiryDateItems = cvexnReq,
                        templateId = savedCardSelectedState.paymentInstrumentData.templateId
                    )
                    if (isValid) {
                        val sectionId = savedCardSelectedState.paymentInstrumentData.sectionId
                        val instrumentId = savedCardSelectedState.paymentInstrumentData.instrumentId
                        // This update action is itself a card action, so it re-enters handle
                        // through the action stream and reaches the branch below.
                        dispatch(UpdateSavedCardCvvAction(sectionId, instrumentId, action.cvv))
                    } else {
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.cvv_invalid)))
                    }
                }
            }
            is UpdateSavedCardCvvAction -> {
                scope.launch {
                    val paymentInstruments =
                        state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
                    // A missing response or flag counts as false, so the nudge is skipped.
                    val rbiNudgeInfo = paymentInstruments?.showTokenizationNudge ?: false

                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState
                    val selectSavedCardValue =
                        selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as? SavedCardState
                            ?: error("Required value was null.")

                    // Requires that a CVV is already stored on the selected saved card; otherwise
                    // the coroutine fails here.
                    selectSavedCardValue.cvv ?: error("Required value was null.")

                    val tokenSupported = selectSavedCardValue.savedCard.tokenizeSupport
                    //tokenised card
                    if (tokenSupported && rbiNudgeInfo && !selectSavedCardValue.isTokenizationConsentGiven) {
                        dispatch(ShowRbiNudgeAction)
                    } else {
                        dispatch(PaymentInstrumentConfirmedAction)
                    }
                }
            }
            is UpdateCardTokenizationConsentStatusAction -> {
                scope.launch {
                    // Exits only when both ids are null; a single non-null id is enough to
                    // continue, and neither id is compared with the selected instrument.
                    if (action.sectionId == null && action.instrumentId == null) return@launch
                    val paymentInstrumentData = state.paymentInstrumentsState
                        .selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.paymentInstrumentState

                    // Nothing is dispatched when the selected instrument is missing or is not a
                    // saved card.
                    if (paymentInstrumentData is SavedCardState) {
                        dispatch(PaymentInstrumentConfirmedAction)
                    }
                }
            }
            else -> {}
        }
    }
}
