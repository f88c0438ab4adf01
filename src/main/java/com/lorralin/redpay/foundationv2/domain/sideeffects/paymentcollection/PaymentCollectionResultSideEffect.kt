/*
 * Reacts to payment-collection result actions by dispatching cleanup, timer, pub-sub and
 * navigation actions. At construction it starts two collections of actions: one goes through the
 * completion/failure filter and one through the outcome filter. Both collections pass each action
 * to handle with the state read at arrival. handle launches one coroutine per action, branches on
 * failure versus completion, and decides from the state snapshot it was given.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentCollectionResultSideEffect(
    private val repository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_PCR"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs each coroutine at once up to its first suspension, so collection of
        // actions has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            CompletionFailedFilter(actions)
                .collect(CompletionFailedCollector(this@PaymentCollectionResultSideEffect))
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            OutcomeFilter(actions).collect(OutcomeCollector(this@PaymentCollectionResultSideEffect))
        }
    }

    /**
     * Returns the launched Job without waiting. The state is a snapshot, so the dispatches below
     * never change what the later checks read.
     */
    internal fun handle(
        action: RedPayAction,
        state: RedPayState
    ): Job {
        // Unlike the UNDISPATCHED collectors, this uses the default start, so emit may return
        // before handling finishes.
        return scope.launch {
            val isFailurePaymentResponse =
                (action is RedPayAction.PaymentCollectionFailedAction ||
                        action is RedPayAction.PaymentCollectionUnSuccessfulAction)

            if (isFailurePaymentResponse) {

                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))

                // An instrument-specific timer is stopped and switched to COMMON, and a timer of
                // any other type is left alone.
                if (state.timerState.timerType == RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC) {
                    dispatch(RedPayTimerAction.StopTimerAction)
                    dispatch(
                        RedPayTimerAction.UpdateTimerTypeAction(
                            timerType = RedPayState.TimerState.TimerType.COMMON
                        )
                    )
                }

                // This is null unless collection reached the completed state, and a null url makes
                // isNotGFTCase true.
                val url: String? = (state
                    .paymentCollectionState
                        as? RedPayState.PaymentCollectionState.PaymentCollectionCompletedState)
                    ?.url

                // Only PaymentCollectionFailedAction pops the screen, and UnSuccessfulAction never
                // does.
                if (action is RedPayAction.PaymentCollectionFailedAction) {
                    if (isNotGFTCase(url)) {
                        dispatch(RedPayUiAction.PopCurrentScreenNameAction)
                    }
                }

                // On any failure with pub-sub active, this unsubscribes whatever the url is.
                state.paymentCollectionInProgressState?.let {
                    if (it.isPubSubActive) {
                        dispatch(action = RedPayPubSubAction.UnSubscribeAction)
                    }
                }
                // Clears eligibility data for the section and instrument selected at snapshot
                // time.
                state.selectedPaymentInstrumentData?.let {

                    val sectionId = it.sectionId
                    val instrumentId = it.instrumentId

                    dispatch(
                        action = RedPayPaymentInstrumentAction
                            .RemoveExistingUserEligibilityCheckDataAction(
                                sectionId = sectionId,
                                instrumentId = instrumentId
                            )
                    )
                }

                // Terminates the web transaction only if in-progress state and its webState both
                // exist and webState.isInProgress is true.
                state.paymentCollectionInProgressState?.let {
                    it.webState?.let { webState ->
                        if (webState.isInProgress) {
                            dispatch(
                                action = WebPaymentAction.TerminateOngoingTransactionAction
                            )
                        }
                    }
                }

                // A null anywhere in the chain gives false, so with no selection nothing is
                // unconfirmed.
                val isConfirmed: Boolean =
                    state.paymentInstrumentsState
                        .selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.isConfirmed == true

                if (isConfirmed) {
                    if (isNotGFTCase(url)) {
                        dispatch(action = RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
                    }
                }

                // Example: a timeout failure never navigates home, and any other failure does so
                // only when url is null or lacks GFT_REBOOK.
                if (action !is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction) {
                    if (isNotGFTCase(url)) {
                        dispatch(action = RedPayNavigateAction.GoToPaymentHomeScreenAction)
                    }
                }

            } else if (action is RedPayAction.PaymentCollectionCompletionAction) {

                // Completion only unsubscribes, and only while pub-sub is active and the
                // completion did not come via the no-OTP path.
                state.paymentCollectionInProgressState?.let {
                    if (it.isPubSubActive) {
                        when (action) {
                            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoOtpAction -> {
                                // completion without OTP keeps the subscription
                            }
                            else -> dispatch(action = RedPayPubSubAction.UnSubscribeAction)
                        }
                    }
                }

            }
        }
    }

    // A missing url counts as not being a GFT rebook
    private fun isNotGFTCase(url: String?): Boolean {
        // The match ignores case: "pay?type=gft_rebook" gives false and "pay?type=card" gives
        // true.
        return url == null || !url.contains("GFT_REBOOK", ignoreCase = true)
    }
}
