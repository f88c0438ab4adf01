/*
 * Turns card actions from the shared action/state stream into follow-up dispatches that drive the
 * saved-card payment flow. One collector, started in init, keeps only RedPayCardAction values and
 * launches a separate coroutine in scope for each handled case. Each case reads the state snapshot
 * paired with its action. A CVV request either confirms the instrument or opens the CVV dialog.
 * Validation dispatches UpdateSavedCardCvvAction or a toast, and UpdateSavedCardCvvAction, itself
 * handled below, then shows the nudge or confirms; a consent update confirms a selected saved
 * card.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * resourceRepository is used only to load the invalid-CVV toast text; every other input comes from
 * the action and its state snapshot.
 */
class SavedCardSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    init {
        // UNDISPATCHED runs this block on the constructing thread until its first suspension, so
        // the filter and collect begin before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayCardAction }
                .collect { actionState ->
                    when (val action = actionState.action) {
                        is RedPayCardAction.RequestCvvIfRequiredAction -> {
                            // Launching per action keeps the collector free for the next action,
                            // so handlers may overlap; each one works on the state captured with
                            // its own action, not on later state.
                            scope.launch {
                                // Holds the isCVEXNReq value, or null if the response, its
                                // iMetaInfo or the field is missing.
                                val paymentInstruments =
                                    actionState.state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.isCVEXNReq
                                // The non-safe cast requires a saved card to be selected; any
                                // other instrument state, including null, throws here.
                                val savedCard =
                                    (actionState.state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as PaymentInstrumentState.SavedCardState).savedCard
                                // Falls back to the first six non-whitespace digits when cardBin
                                // is blank; for example, a card number "4111 1111 1111 1111" gives
                                // "411111".
                                val cardBin =
                                    savedCard.cardBin.ifBlank { savedCard.cardNumber.replace(Regex("\\s"), "").take(6) }
                                // The CVV dialog is skipped only when this BIN is listed in
                                // isCVEXNReq; a missing or empty list always shows the dialog.
                                if (!paymentInstruments.isNullOrEmpty() && paymentInstruments.contains(
                                        cardBin
                                    )
                                ) {
                                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                                } else {
                                    dispatch(RedPayNavigateAction.ShowSavedCardInputDialogAction)
                                }
                            }
                        }

                        is RedPayCardAction.ValidateSavedCardCvvAction -> {
                            scope.launch {
                                // as? turns a non-saved-card selection into null, which
                                // checkNotNull reports as an IllegalStateException.
                                val savedCardState = checkNotNull(
                                    actionState.state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as? PaymentInstrumentState.SavedCardState
                                )
                                // A missing list becomes empty, so the check below still runs.
                                val cvexnReq =
                                    actionState.state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.isCVEXNReq
                                        ?: emptyList()
                                // Unlike the CVV-request path, the BIN here is always the first
                                // six characters of cardNumber, with no cardBin lookup or
                                // whitespace stripping.
                                val cvvMatches = RedPayUtilities.isCvvValid(
                                    savedCardState.savedCard.cardNumber.take(6),
                                    savedCardState.card.id,
                                    action.cvv,
                                    cvexnReq,
                                    savedCardState.paymentInstrumentData.templateId
                                )
                                if (cvvMatches) {
                                    // Carries the entered CVV together with the section and
                                    // instrument ids of the selected saved card.
                                    dispatch(
                                        RedPayCardAction.UpdateSavedCardCvvAction(
                                            sectionId = savedCardState.paymentInstrumentData.sectionId,
                                            instrumentId = savedCardState.paymentInstrumentData.instrumentId,
                                            cvv = action.cvv
                                        )
                                    )
                                } else {
                                    // Only a toast is dispatched on a mismatch, so the flow stays
                                    // at CVV entry.
                                    dispatch(
                                        RedPayUiAction.ShowToastAction(
                                            resourceRepository.getString(
                                                R.string.cvv_invalid
                                            )
                                        )
                                    )
                                }
                            }
                        }

                        is RedPayCardAction.UpdateSavedCardCvvAction -> {
                            scope.launch {
                                // An absent response or flag counts as false, which always skips
                                // the nudge.
                                val showTokenizationNudge =
                                    actionState.state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.showTokenizationNudge
                                        ?: false
                                val savedCardState = checkNotNull(
                                    actionState.state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState as? PaymentInstrumentState.SavedCardState
                                )
                                // Requires the state snapshot to already hold a CVV for the
                                // selected card; otherwise this throws before anything is
                                // dispatched.
                                checkNotNull(savedCardState.cvv)
                                val tokenStatus = savedCardState.savedCard.tokenizeSupport
                                // All three conditions must hold. With tokenizeSupport true,
                                // showTokenizationNudge true and consent not given, the nudge is
                                // shown. If consent was already given, the instrument is confirmed
                                // instead.
                                if (tokenStatus && showTokenizationNudge && !savedCardState.isTokenizationConsentGiven) {
                                    dispatch(RedPayNavigateAction.ShowRbiNudgeAction)
                                } else {
                                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                                }
                            }
                        }

                        is RedPayCardAction.UpdateCardTokenizationConsentStatusAction -> {
                            scope.launch {
                                // Nothing to confirm when the action names neither a section nor an instrument
                                if (action.sectionId == null && action.instrumentId == null) {
                                    return@launch
                                }
                                // Unlike the other cases, this uses a plain type check, so a
                                // selection that is not a saved card ends the handler without
                                // dispatching.
                                val savedCardState =
                                    actionState.state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                                if (savedCardState is PaymentInstrumentState.SavedCardState) {
                                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
        }
    }
}
