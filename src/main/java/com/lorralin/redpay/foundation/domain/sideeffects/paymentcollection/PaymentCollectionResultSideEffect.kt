/*
 * Reacts to payment-collection outcome actions by dispatching follow-up cleanup actions. Two
 * collectors, started in init, filter the action stream and pass each matching action, together
 * with a state snapshot, to handle. handle launches a new job for each action. Failure and
 * unsuccessful outcomes reset the progress bar, timer, pub-sub subscription, eligibility data, web
 * transaction, instrument confirmation and navigation. Completion outcomes only unsubscribe from
 * pub-sub, and only when it is still active.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionCompletionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoNoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionFailedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionSuccessfulAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionUnSuccessfulAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction.GoToPaymentHomeScreenAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.RemoveExistingUserEligibilityCheckDataAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction.UnSubscribeAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction.StopTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction.UpdateTimerTypeAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.PopCurrentScreenNameAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction.TerminateOngoingTransactionAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PaymentCollectionResultSideEffect(
    private val resourceRepository: ResourceRepository, redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_PCR"

    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED makes each collector begin running on the current thread before init moves
        // on to the next launch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filter { it is PaymentCollectionCompletionAction || it is PaymentCollectionFailedAction }
                .collect {
                    // state() is read once, when the action is collected, and handle checks this
                    // same snapshot throughout, so its own dispatches do not change the later
                    // checks.
                    handle(action = it as RedPayAction, state = state())
                }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filter {
                it is PaymentCollectionSuccessfulAction || it is PaymentCollectionUnSuccessfulAction
            }.collect {
                handle(action = it as RedPayAction, state = state())
            }
        }
    }

    /**
     * Each action gets its own coroutine, so the collector goes on to the next action without
     * waiting for these dispatches to finish.
     */
    private fun handle(action: RedPayAction, state: RedPayState): Job = scope.launch {
        // Both failure kinds share the cleanup branch below. Any other action reaches only the
        // else-if, which acts only on completion actions.
        val completionFailedAction =
            action is PaymentCollectionFailedAction || action is PaymentCollectionUnSuccessfulAction

        if (completionFailedAction) {
            dispatch(ToggleProgressBarAndMessageAction(false))

            // Only an instrument-specific timer is stopped and switched back to the common type. A
            // common timer is left running.
            if (state.timerState.timerType == RedPayState.TimerState.TimerType.INSTRUMENT_SPECIFIC) {
                dispatch(StopTimerAction)
                dispatch(UpdateTimerTypeAction(RedPayState.TimerState.TimerType.COMMON))
            }

            // Only the Failed kind pops the current screen name. The Unsuccessful kind leaves it
            // in place.
            if (action is PaymentCollectionFailedAction) dispatch(PopCurrentScreenNameAction)

            if (state.paymentCollectionInProgressState?.isPubSubActive == true) {
                dispatch(UnSubscribeAction)
            }

            // Eligibility data is removed by section id and instrument id. This step is skipped
            // when no instrument is selected.
            state.selectedPaymentInstrumentData?.let {
                dispatch(
                    RemoveExistingUserEligibilityCheckDataAction(it.sectionId, it.instrumentId)
                )
            }

            if (state.paymentCollectionInProgressState?.webState?.isInProgress == true) {
                dispatch(TerminateOngoingTransactionAction)
            }

            val paymentInstrumentsState = state.paymentInstrumentsState
            val selectedPaymentInstrumentState =
                paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
            // A missing section or instrument counts as unconfirmed, so no unconfirm action is
            // dispatched.
            val isPaymentInstrumentConfirmed = selectedPaymentInstrumentState?.isConfirmed == true
            if (isPaymentInstrumentConfirmed) dispatch(PaymentInstrumentUnConfirmedAction)

            // A failure on timeout skips the move to the home screen. Every other failure kind
            // navigates there.
            if (action !is PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction) {
                dispatch(GoToPaymentHomeScreenAction)
            }
        } else if (action is PaymentCollectionCompletionAction) {
            // A completion via PaymentCollectionCompletedViaNoNoOtpAction keeps the subscription.
            // Any other completion unsubscribes if pub-sub is active.
            if (state.paymentCollectionInProgressState?.isPubSubActive == true
                && action !is PaymentCollectionCompletedViaNoNoOtpAction
            ) dispatch(UnSubscribeAction)
        }

    }
}
