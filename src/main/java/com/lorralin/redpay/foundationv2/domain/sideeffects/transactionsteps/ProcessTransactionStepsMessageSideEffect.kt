/*
 * Turns pub/sub and transaction-steps actions from the inherited actionStates flow into follow-up
 * dispatches. The init block starts two collectors: pub/sub actions go to handle, and screen-exit
 * confirmations go to the cancellation path. A received transaction-steps message is parsed with
 * Gson. Depending on its payment status, it completes the payment, resubscribes under a new order
 * id, or recomputes the per-step UI states. All decisions use the state snapshot paired with the
 * triggering action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.transactionsteps

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStepsPubSubResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.TransactionStepItemUiState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal class ProcessTransactionStepsMessageSideEffect(
    private val gson: Gson,
    redPayServices: RedPayServices
) :
    RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_PTSM"
    init {
        // UNDISPATCHED runs the coroutine in the caller's thread up to its first suspension, so
        // collection of actionStates has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPubSubAction }
                .collect { handle(it.action as RedPayPubSubAction, it.state) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is TransactionStepsAction.ConfirmTransactionStepsScreenExitAction }
                .collect { handleConfirmTransactionStepsScreenExitAction() }
        }
    }

    /**
     * Only OnMessageReceivedAction and SubscribeAction do any work; every other pub/sub action is
     * ignored here. Each branch launches its own coroutine, so handle returns at once and does not
     * hold up the collector.
     */
    private fun handle(action: RedPayPubSubAction, state: RedPayState) {
        if (action is RedPayPubSubAction.OnMessageReceivedAction)
            scope.launch {
                if (action.pubSubMessageType != PubSubMessageType.TRANSACTION_STEPS) {
                    return@launch
                }
                val paymentCollectionInProgressState =
                    state.paymentCollectionInProgressState ?: return@launch
                val isAsyncPayEnabled =
                    paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled
                // When async pay is enabled, messages are dropped until subscription data is
                // present in the state.
                if (isAsyncPayEnabled) {
                    if (paymentCollectionInProgressState.pusSubSubscriptionDataState.data == null) {
                        return@launch
                    }
                }
                // The object is written out as a string and read back through a lenient
                // JsonReader, so Gson parses it in lenient mode.
                val jsonReader = JsonReader(action.jsonObject.toString().reader())
                jsonReader.isLenient = true
                val data: TransactionStepsPubSubResponse = gson.fromJson(jsonReader, TransactionStepsPubSubResponse::class.java)
                val nextAction = data.messageDetails.nextAction
                val redirectUrl = nextAction?.redirectionUrl
                val paymentStatus = data.messageDetails.paymentStatus
                // Only "pass" or "fail" together with a non-empty redirect URL ends the flow. For
                // example, "fail" with a null redirect URL falls through to the final else and
                // only updates the steps.
                if ((paymentStatus == "pass" || paymentStatus == "fail") && !redirectUrl.isNullOrEmpty()) {
                    dispatch(RedPayNavigateAction.CloseTransactionStepsScreenAction)
                    dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(true))
                    dispatch(RedPayPubSubAction.UnSubscribeAction)
                    // The order id and payment token are required here; if either is null, error
                    // throws IllegalStateException inside this launched coroutine, and the
                    // completion is never dispatched.
                    dispatch(
                        RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                            redirectUrl,
                            mapOf(
                                "orderId" to (state.orderState?.orderId ?: error("Required value was null.")),
                                "amount" to state.orderState!!.totalPayableValue,
                                "transactionId" to (state.paymentCollectionInProgressState?.createPaymentResponse?.token
                                    ?: error("Required value was null."))
                            )
                        )
                    )
                } else if (paymentStatus == "retry") {
                    val newOrderId = data.messageDetails.newOrderId

                    // A retry carrying a new order id unsubscribes first and then subscribes with
                    // both the current and the new order id. Without a new id, the steps are
                    // updated, and the current stage becomes FAILURE because the status is not
                    // "pass".
                    if (!newOrderId.isNullOrEmpty()) {
                        val orderId = state.orderState?.orderId ?: error("Required value was null.")
                        dispatch(RedPayPubSubAction.UnSubscribeAction)
                        dispatch(
                            RedPayPubSubAction.SubscribeAction(
                                orderId,
                                newOrderId,
                                PubSubMessageType.TRANSACTION_STEPS
                            )
                        )
                    } else {
                        updateTransactionStepItemUiState(data, state)
                    }
                } else {
                    updateTransactionStepItemUiState(data, state)
                }
            }
        else if (action is RedPayPubSubAction.SubscribeAction)
            // The steps screen is opened, and the timer and progress bar hidden, only if a
            // transactionStepsResponse is already in the state when the subscribe action arrives.
            scope.launch {
                val paymentCollectionInProgressState = state.paymentCollectionInProgressState ?: return@launch
                if (paymentCollectionInProgressState.transactionStepsResponse != null) {
                    dispatch(RedPayNavigateAction.OpenTransactionStepsScreenAction)
                    dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(false))
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                }
            }
    }

    /**
     * Uses the same close, show-timer and unsubscribe sequence as completion, but ends with a
     * cancellation carrying UserCancelledException.
     */
    private fun handleConfirmTransactionStepsScreenExitAction() =
        scope.launch {
            dispatch(RedPayNavigateAction.CloseTransactionStepsScreenAction)
            dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(true))
            dispatch(RedPayPubSubAction.UnSubscribeAction)
            dispatch(
                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(UserCancelledException())

            )
        }

    /**
     * Rebuilds the whole step map from the message's stageId. Example: with steps 1 to 4, stageId
     * 2 and status "pass", step 1 becomes SUCCESS, step 2 becomes SUCCESS with the active message,
     * step 3 becomes IN_PROGRESS, and step 4 is left as it was.
     */
    private fun updateTransactionStepItemUiState(
        data: TransactionStepsPubSubResponse,
        state: RedPayState
    ) {
        val paymentCollectionInProgressState = state.paymentCollectionInProgressState ?: return
        val transactionStepsResponse = paymentCollectionInProgressState.transactionStepsResponse ?: return
        // associateBy keeps the last entry when two entries share a stateId.
        val statesMap = transactionStepsResponse.stateInfoList.associateBy { it.stateId }
        val transactionSteps = state.redPayUiState.transactionStepItemUiStates ?: return
        // An empty step map throws IllegalStateException rather than dispatching an empty update.
        check(transactionSteps.isNotEmpty())
        val currentStageId = data.messageDetails.stageId
        val nextStageId = currentStageId + 1
        val updatedStates = transactionSteps.toMutableMap()
        for ((stateId, _) in transactionSteps) {
            val messageStep = statesMap[stateId]
            // Every step in the UI map must have a matching state info with a message, even steps
            // past the next stage; otherwise error throws.
            val stateMessage = messageStep?.stateMessage ?: error("Required value was null.")
            if (stateId < currentStageId) {
                updatedStates[stateId] = transactionSteps[stateId]!!.copy(
                    status = TransactionStepItemUiState.Status.SUCCESS
                )
            } else if (stateId == currentStageId) {
                val status = if (data.messageDetails.paymentStatus == "pass") {
                    TransactionStepItemUiState.Status.SUCCESS
                } else {
                    TransactionStepItemUiState.Status.FAILURE
                }
                val message = if (status == TransactionStepItemUiState.Status.SUCCESS) {
                    stateMessage.active
                } else {
                    // A failed stage shows the error text, falling back to the active text when no
                    // error text exists.
                    stateMessage.error ?: stateMessage.active
                }
                updatedStates[stateId] = transactionSteps[stateId]!!.copy(
                    message = message,
                    status = status
                )
            } else if (stateId == nextStageId) {
                updatedStates[stateId] = transactionSteps[stateId]!!.copy(
                    status = TransactionStepItemUiState.Status.IN_PROGRESS
                )
            }
        }
        // The full map is dispatched, including steps past nextStageId, which keep their previous
        // values.
        dispatch(TransactionStepsAction.UpdateTransactionStepItemUiStates(updatedStates))
    }

}
