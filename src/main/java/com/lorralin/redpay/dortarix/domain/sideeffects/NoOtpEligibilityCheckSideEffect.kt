/*
 * Decides when to run a card eligibility check for payment without OTP, builds the request and
 * hands it to the processor. Every RedPayAction emitted with its state snapshot goes through
 * handle, and each branch does its work in a new coroutine on scope. A typed card number or a
 * loaded list of saved cards becomes a CardEligibilityCheckRequest, which is dispatched as
 * CheckEligibilityAction. That action comes back through the same stream and is passed to the
 * processor with the live activity. A check is skipped while one is loading, when the user is not
 * signed in, or when its cards already have results stored in noOtpEligibilityCheckState.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.dortarix.DortaRixProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class NoOtpEligibilityCheckSideEffect(
    private val processor: DortaRixProcessor,
    private val activityRef: WeakReference<FragmentActivity>,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_JP_NOEC"


    init {

        // The collector starts when the object is built and runs for as long as scope stays
        // active.
        scope.launch {

            // The filter makes the cast below always succeed, so actions of any other type are
            // never handled.
            actionStates.filter { it.action is RedPayAction }
                .collect { (action, state) ->
                    handle(action as RedPayAction, state)
                }

        }

    }

    private suspend fun checkUserSignInStatus(): Boolean {
        // A null reply counts as not signed in, so no eligibility request is sent.
        return dispatchAndWaitForData(RedPayAction.GetUserSignedInStatusAction()) ?: false
    }

    private fun handle(
        action: RedPayAction,
        state: RedPayState
    ) {
        // Each branch launches its own coroutine, so handle returns at once and works on the state
        // captured with that action, not on the current state.
        when (action) {

            is RedPayCardAction.RedPayCardNumberUpdatedAction -> {

                scope.launch {

                    // An invalid number clears any stored eligibility data instead of checking a
                    // partial card.
                    if (!action.isValid) {
                        dispatch(
                            NoOtpAction.RemoveNoOtpEligibilityCheckDataAction("")
                        )
                        return@launch
                    }

                    // Without an order there is no orderId or amount for the request, so nothing
                    // happens.
                    val orderState = state.orderState ?: return@launch

                    val orderId = orderState.orderId

                    val totalPayableValue = orderState.totalPayableValue

                    // This prevents a duplicate request: it stops while a check is loading, or
                    // when the result map already holds an entry under the same key that the
                    // clearing actions pass.
                    val shouldCancel =
                        (state.paymentInstrumentsState.noOtpEligibilityCheckState.loading ||
                                state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.keys.contains(
                                    ""
                                )
                                )
                    if (shouldCancel) return@launch

                    // The sign-in query suspends until it gets an answer, so it runs only after
                    // the cheaper state checks have passed.
                    if (!checkUserSignInStatus()) return@launch

                    // A typed card has no token, so the raw card number is sent as both bin and
                    // alias.
                    val point: List<CardEligibilityCheckRequest.Card> = listOf(
                        CardEligibilityCheckRequest.Card(
                            bin = action.cardNumber,
                            alias = action.cardNumber,
                            cardToken = "",
                            sectionId = action.sectionId,
                            instrumentId = action.instrumentId
                        )
                    )
                    val request = CardEligibilityCheckRequest(
                        orderId = orderId,
                        amount = totalPayableValue.toString(),
                        cards = point,
                    )

                    // This action comes back into handle and reaches the processor in the
                    // CheckEligibilityAction branch.
                    dispatch(
                        NoOtpAction.CheckEligibilityAction(
                            request
                        )
                    )

                }

            }

            is RedPayCardAction.ResetCardAction -> {

                // After a reset, earlier results no longer match the card, so they are cleared.
                scope.launch {

                    dispatch(
                        NoOtpAction.RemoveNoOtpEligibilityCheckDataAction("")
                    )

                }

            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction -> {

                // A change of instrument id also clears stored results, so the next valid number
                // starts a fresh check.
                scope.launch {

                    dispatch(
                        NoOtpAction.RemoveNoOtpEligibilityCheckDataAction("")
                    )

                }

            }

            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {

                scope.launch {

                    val orderState = state.orderState ?: return@launch

                    val orderId = orderState.orderId

                    val totalPayableValue = orderState.totalPayableValue

                    // Skip if already loading
                    if (state.paymentInstrumentsState.noOtpEligibilityCheckState.loading) return@launch

                    // Already checked tokens
                    val checkedTokens =
                        state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.keys

                    val shouldNotCall = !checkUserSignInStatus()

                    if (shouldNotCall) return@launch

                    // Saved cards are looked up in section 77
                    val sectionState =
                        state.paymentInstrumentsState.paymentItems?.get(77)
                            ?: return@launch

                    // Only saved cards whose token has no stored result yet are sent. For example,
                    // if the stored keys hold token A and the section has saved cards A and B, the
                    // request contains only B.
                    val cards: List<CardEligibilityCheckRequest.Card> =
                        (sectionState.paymentInstrumentStates?.values ?: return@launch)
                            .filterIsInstance<PaymentInstrumentState.SavedCardState>()
                            .filterNot { checkedTokens.contains(it.savedCard.cardToken) }
                            .map { cardState ->

                                val binFromState = cardState.savedCard.cardBin

                                // A blank stored bin falls back to the card number with whitespace
                                // removed, cut to six characters. For example, "1234 5678 9012"
                                // gives "123456", and a shorter number is sent as it is.
                                val computedBin =
                                    if (binFromState.isBlank()) {
                                        cardState.savedCard.cardNumber
                                            .replace("\\s".toRegex(), "")
                                            .take(6)
                                    } else {
                                        binFromState
                                    }

                                CardEligibilityCheckRequest.Card(
                                    bin = computedBin,
                                    alias = cardState.savedCard.cardFingerprint,
                                    cardToken = cardState.savedCard.cardToken,
                                    sectionId = cardState.paymentInstrumentData.sectionId,
                                    instrumentId = cardState.paymentInstrumentData.instrumentId
                                )
                            }

                    // If every saved card already has a result, no request is dispatched.
                    if (cards.isEmpty()) return@launch

                    val request = CardEligibilityCheckRequest(
                        orderId = orderId,
                        amount = totalPayableValue.toString(),
                        cards = cards
                    )

                    dispatch(NoOtpAction.CheckEligibilityAction(request))

                }

            }

            is NoOtpAction.CheckEligibilityAction -> {

                scope.launch {

                    // If the activity has been collected or is below CREATED, the request is
                    // dropped without being retried.
                    activityRef.get()?.let { activity ->

                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {

                            processor.checkEligibility(
                                activity,
                                action.cardEligibilityCheckRequest
                            )

                        }

                    }

                }

            }

            is NoOtpAction.EligibilityCheckCompletedAction -> {

                scope.launch {

                    // The refresh is dispatched before the results list below is iterated.
                    dispatch(
                        RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction
                    )

                    // Eligibility results are only read here, not reported
                    action.cardEligibilityCheckDataList.forEach { (k, v) ->

                        TAG
                        v.card.cardBin
                        v.isEligibleForNativeOtp
                        v.isEligibleForVies

                    }

                }

            }

            else -> {}
        }

    }


}
