/*
 * Watches the shared action-state stream and turns selected RedPay actions into no-OTP eligibility
 * work. It builds eligibility requests for saved cards not yet checked or for a newly entered card
 * number, clears stored eligibility data when card input changes or resets, and passes a
 * dispatched request to the DortaRix processor. Once a check completes, it refreshes payment
 * instrument states. Each action is handled in its own coroutine on the shared scope, using the
 * state snapshot that arrived with it. A request goes out as NoOtpAction.CheckEligibilityAction
 * and comes back through the same stream before it reaches the processor.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.juspayv2.DortaRixProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Listens for RedPay actions to request no-OTP eligibility for saved and newly entered cards, and
 * passes each request to the DortaRix processor.
 */
class NoOtpEligibilityCheckSideEffect(
    private val dortaRixProcessor: DortaRixProcessor,
    private val activityRef: WeakReference<FragmentActivity>,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Used as the log tag when eligibility results are printed after a completed check.
     */
    override val TAG: String = "RED_PAY_SE_JP_NOEC"

    init {

        // The collector starts at construction and runs for the life of the scope, so each later
        // action-state pair reaches handle in emission order.
        scope.launch {
            actionStates
                .filter {
                    it.action is RedPayAction
                }
                .collect {
                    // The cast cannot fail, because the filter above lets through only
                    // RedPayAction values.
                    handle(it.action as RedPayAction, it.state)
                }
        }
    }

    /**
     * Dispatches a sign-in query and suspends until data comes back for it.
     */
    private suspend fun checkUserSignInStatus(): Boolean {
        val result: Any? = dispatchAndWaitForData(
            action = RedPayAction.GetUserSignedInStatusAction(),
        )

        // A null result counts as not signed in. A non-null result that is not a Boolean makes the
        // cast throw.
        return (result as Boolean?) ?: false
    }

    // requests an eligibility check for saved cards that have not been checked yet
    private suspend fun checkEligibility(
        orderId: String,
        totalPayableValue: Double,
        state: RedPayState,
    ) {
        // While an earlier check is marked as loading, no further request is built.
        if (state.paymentInstrumentsState.noOtpEligibilityCheckState.loading) {
            return
        }

        // Tokens already present as keys in the stored eligibility results mark cards that are
        // left out of the new request.
        val checkedCardTokens =
            state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.keys

        // Sign-in is checked only after the loading guard, so a signed-out user never causes a
        // request.
        if (!checkUserSignInStatus()) {
            return
        }

        // If any step in this chain yields null, the method returns without dispatching.
        val cards = state.paymentInstrumentsState.paymentItems
            ?.get(77)
            ?.paymentInstrumentStates
            ?.values
            ?.filterIsInstance<PaymentInstrumentState.SavedCardState>()
            ?.filter { !checkedCardTokens.contains(it.savedCard.cardToken) }
            ?.map {
                var cardBin = it.savedCard.cardBin
                // For a blank stored bin, whitespace is removed from the number and six characters
                // are kept, e.g. "4111 1111 1111 1111" becomes "411111".
                if (cardBin.isBlank()) {
                    // fall back to the first six digits of the card number
                    cardBin = Regex("\\s").replace(it.savedCard.cardNumber, "").take(6)
                }
                CardEligibilityCheckRequest.Card(
                    bin = cardBin,
                    alias = it.savedCard.cardFingerprint,
                    cardToken = it.savedCard.cardToken,
                    sectionId = it.paymentInstrumentData.sectionId,
                    instrumentId = it.paymentInstrumentData.instrumentId
                )
            } ?: return

        // When every saved card has already been checked, or none exist, nothing is dispatched.
        if (cards.isEmpty()) {
            return
        }

        // The amount is sent as the Double's string form, e.g. 1499.0 becomes "1499.0".
        val request = CardEligibilityCheckRequest(
            orderId = orderId,
            amount = totalPayableValue.toString(),
            cards = cards
        )

        dispatch(NoOtpAction.CheckEligibilityAction(cardEligibilityCheckRequest = request))
    }

    /**
     * Every branch launches its own coroutine, so suspending calls here never stall the collector.
     * The state used is the snapshot that came with the action, not a fresh read.
     */
    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                scope.launch {
                    // Without an order there is no orderId or amount for the request, so the check
                    // is skipped.
                    val orderState = state.orderState ?: return@launch
                    checkEligibility(
                        orderState.orderId,
                        orderState.totalPayableValue,
                        state,
                    )
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction -> {
                // The same removal is dispatched here and on a card reset.
                scope.launch {
                    // clear previously collected eligibility data
                    dispatch(NoOtpAction.RemoveNoOtpEligibilityCheckDataAction(""))
                }
            }

            is RedPayCardAction.ResetCardAction -> {
                scope.launch {
                    // clear previously collected eligibility data
                    dispatch(NoOtpAction.RemoveNoOtpEligibilityCheckDataAction(""))
                }
            }

            is RedPayCardAction.RedPayCardNumberUpdatedAction -> {
                scope.launch {

                    // An invalid number clears the stored eligibility data and stops before any
                    // request is built.
                    if (!action.isValid) {
                        dispatch(NoOtpAction.RemoveNoOtpEligibilityCheckDataAction(""))
                        return@launch
                    }

                    val orderState = state.orderState ?: return@launch
                    val orderId = orderState.orderId
                    val totalPayableValue = orderState.totalPayableValue

                    // This repeats the saved-card path's loading guard, so only one check runs at
                    // a time.
                    if (state.paymentInstrumentsState.noOtpEligibilityCheckState.loading) {
                        return@launch
                    }

                    // check if card is already in the list of checked ones
                    val checkedCardTokens =
                        state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.keys

                    // check if card token already in the list of checked cards if so ignore
                    if (checkedCardTokens.contains("")) {
                        return@launch
                    }

                    // check if the user has signed in, if yes then proceed
                    if (!checkUserSignInStatus()) {
                        return@launch
                    }

                    // create the request
                    val not = listOf(
                            CardEligibilityCheckRequest.Card(
                                bin = action.cardNumber,
                                alias = action.cardNumber,
                                cardToken = "",
                                sectionId = action.sectionId,
                                instrumentId = action.instrumentId
                            )
                        )

                    // The request carries the single entered card plus the order's id and amount.
                    val request = CardEligibilityCheckRequest(
                        orderId = orderId,
                        amount = totalPayableValue.toString(),
                        cards = not
                    )

                    // This action loops back through actionStates into the CheckEligibilityAction
                    // branch below.
                    dispatch(NoOtpAction.CheckEligibilityAction(cardEligibilityCheckRequest = request))
                }
            }

            is NoOtpAction.CheckEligibilityAction -> {

                scope.launch {

                    // The activity is held weakly. If it has been collected, the request is
                    // dropped silently.
                    val activity = activityRef.get() ?: return@launch

                    // Only an activity in the CREATED, STARTED or RESUMED state is passed on. An
                    // INITIALIZED or DESTROYED one ends the request here.
                    if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        return@launch
                    }

                    dortaRixProcessor.checkEligibility(
                        activity = activity,
                        cardEligibilityCheckRequest = action.cardEligibilityCheckRequest
                    )
                }
            }

            is NoOtpAction.EligibilityCheckCompletedAction -> {
                scope.launch {

                    // A full refresh is requested, not an instruments-only one, before the
                    // returned card results are logged.
                    dispatch(
                        RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction(
                            isRefreshOnlyPaymentInstruments = false
                        )
                    )

                    // now run through each card and print its values
                    action.cardEligibilityCheckDataList.forEach { (_, data) ->
                        Logger.e(
                            TAG,
                            "Card ${data.card.cardBin} =>  NativeOtp: ${data.isEligibleForNativeOtp}, VIES: ${data.isEligibleForVies}"
                        )
                    }
                }
            }
            else -> {}
        }
    }

}
