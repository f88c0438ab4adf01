/*
 * Drives the transaction-steps screen from pub/sub messages and the user's request to leave it.
 * Two collectors started in init send pub/sub actions to handle and screen-exit confirmations to a
 * cancel sequence. Each transaction-steps message is parsed with Gson and then does one of three
 * things. A "pass" or "fail" status with a redirection URL closes the screen and completes payment
 * collection. A "retry" with a new order id resubscribes. Anything else rewrites the per-step UI
 * states. Every handler launches its own coroutine on scope and reads the state snapshot that
 * arrived paired with its action.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.transactionsteps

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsPubSubResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState
import java.io.StringReader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The gson instance is used only to turn a received message's JSON into a
 * TransactionStepsPubSubResponse.
 */
class ProcessTransactionStepsMessageSideEffect(
    private val gson: Gson,
    redPayServices: RedPayServices
) :
    RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_PTSM"

    init {
        // UNDISPATCHED runs the coroutine in the caller up to its first suspension, so collection
        // of actionStates begins before the constructor returns rather than on a later dispatch.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            actionStates
                .filter { it.action is RedPayPubSubAction }
                .collect {
                    // The explicit cast is needed because the filter's type check does not carry a
                    // smart cast into collect.
                    handle(it.action as RedPayPubSubAction, it.state)
                }
        }
        scope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            actionStates
                .filter { it.action is TransactionStepsAction.ConfirmTransactionStepsScreenExitAction }
                .collect {
                    handleConfirmTransactionStepsScreenExitAction()
                }
        }
    }

    private fun handle(action: RedPayPubSubAction, state: RedPayState) {
        when (action) {
            is RedPayPubSubAction.OnMessageReceivedAction -> {
                // Each message gets its own coroutine, so this code does not serialize the
                // handling of consecutive messages.
                scope.launch {
                    if (action.pubSubMessageType != PubSubMessageType.TRANSACTION_STEPS) {
                        return@launch
                    }
                    val paymentCollectionInProgressState =
                        state.paymentCollectionInProgressState ?: return@launch
                    // With async pay enabled, messages are dropped until subscription data exists
                    // in the in-progress state.
                    if (paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled &&
                        paymentCollectionInProgressState.pusSubSubscriptionDataState.data == null
                    ) {
                        return@launch
                    }
                    val json = action.jsonObject.toString()
                    // A lenient reader lets Gson accept JSON that strict parsing would reject,
                    // such as unquoted names or single-quoted strings.
                    val jsonReader = JsonReader(
                        StringReader(json),
                    ).also {
                        it.isLenient = true
                    }
                    TAG logDebugWith { "onMessageReceivedAction: $json" }
                    val transactionStepsPubSubResponse: TransactionStepsPubSubResponse =
                        gson.fromJson(
                            jsonReader,
                            TransactionStepsPubSubResponse::class.java,
                        )
                    val nextAction = transactionStepsPubSubResponse.messageDetails.nextAction
                    val redirectionUrl = nextAction?.redirectionUrl
                    // Both conditions must hold for the terminal path. A "fail" message with an
                    // empty or null redirectionUrl skips this branch and only updates the step UI
                    // through the final else.
                    if ((transactionStepsPubSubResponse.messageDetails.paymentStatus == "pass" || transactionStepsPubSubResponse.messageDetails.paymentStatus == "fail") && !redirectionUrl.isNullOrEmpty()) {
                        // The screen is closed, the timer shown and the subscription dropped
                        // before completion is reported.
                        dispatch(RedPayNavigateAction.CloseTransactionStepsScreenAction)
                        dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(true))
                        dispatch(RedPayPubSubAction.UnSubscribeAction)
                        // checkNotNull throws IllegalStateException inside this launched coroutine
                        // when the order id or the payment token is missing, and in that case
                        // completion is not dispatched.
                        dispatch(
                            RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                redirectionUrl,
                                mapOf(
                                    "orderId" to checkNotNull(state.orderState?.orderId),
                                    "amount" to state.orderState.totalPayableValue,
                                    "transactionId" to checkNotNull(state.paymentCollectionInProgressState?.createPaymentResponse?.token)
                                ),
                            ),
                        )
                    } else if (transactionStepsPubSubResponse.messageDetails.paymentStatus == "retry") {
                        // A "retry" carrying a new order id replaces the subscription. It
                        // unsubscribes, then subscribes again with the current order id, the new
                        // id and the same message type.
                        val newOrderId = transactionStepsPubSubResponse.messageDetails.newOrderId
                        if (!newOrderId.isNullOrEmpty()) {
                            val orderId = checkNotNull(state.orderState?.orderId)
                            dispatch(RedPayPubSubAction.UnSubscribeAction)
                            dispatch(
                                RedPayPubSubAction.SubscribeAction(
                                    orderId,
                                    newOrderId,
                                    PubSubMessageType.TRANSACTION_STEPS,
                                ),
                            )
                        } else {
                            // A "retry" without a new order id is treated as a progress update, so
                            // the current step is marked FAILURE because its status is not "pass".
                            updateTransactionStepItemUiState(
                                transactionStepsPubSubResponse,
                                state,
                            )
                        }
                    } else {
                        updateTransactionStepItemUiState(
                            transactionStepsPubSubResponse,
                            state,
                        )
                    }
                }
            }

            is RedPayPubSubAction.SubscribeAction -> {
                // A subscription opens the steps screen only when a transaction-steps response is
                // already present. In that case it also hides the timer and the progress bar.
                scope.launch {
                    val paymentCollectionInProgressState = state.paymentCollectionInProgressState ?: return@launch
                    if (
                        paymentCollectionInProgressState.transactionStepsResponse != null
                    ) {
                        dispatch(RedPayNavigateAction.OpenTransactionStepsScreenAction)
                        dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(false))
                        dispatch(
                            RedPayUiAction.ToggleProgressBarAndMessageAction(
                                false
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * On confirmed exit, the same teardown runs as for completion, but it ends in cancellation
     * with a UserCancelledException.
     */
    private fun handleConfirmTransactionStepsScreenExitAction() =
        scope.launch {
            dispatch(RedPayNavigateAction.CloseTransactionStepsScreenAction)
            dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(true))
            dispatch(RedPayPubSubAction.UnSubscribeAction)
            dispatch(RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(UserCancelledException()))
        }

    /**
     * Rebuilds the step map from the message's stageId and dispatches it. It silently does nothing
     * if the in-progress state, the steps response or the UI map is null.
     */
    private fun updateTransactionStepItemUiState(
        transactionStepsPubSubResponse: TransactionStepsPubSubResponse,
        state: RedPayState,
    ) {
        val paymentCollectionInProgressState = state.paymentCollectionInProgressState ?: return
        val transactionStepsResponse = paymentCollectionInProgressState.transactionStepsResponse
            ?: return
        // Indexing by stateId lets each UI entry look up its configured messages. On duplicate
        // ids, the last entry wins.
        val stateInfoMap = transactionStepsResponse.stateInfoList.associateBy { it.stateId }

        val transactionStepItemUiState =
            state.redPayUiState.transactionStepItemUiStates ?: return
        // An empty but non-null step map throws IllegalStateException here.
        check(transactionStepItemUiState.isNotEmpty())

        val currentStateId = transactionStepsPubSubResponse.messageDetails.stageId
        // Only the single step right after the current one is promoted to IN_PROGRESS.
        val nextStateId = currentStateId + 1

        // Writes go to a copy while the original map is iterated, and entries that match no case
        // keep their existing value.
        val updatedStatesMap = transactionStepItemUiState.toMutableMap()
        transactionStepItemUiState.forEach { (stateId, existingState) ->
            val stateInfo = stateInfoMap[stateId]
            // Every step in the UI map, including untouched ones, must have a matching stateInfo
            // with a message, or this throws.
            val stateMessage = checkNotNull(stateInfo?.stateMessage)
            when {
                // Example: with stageId 2 and steps 0 to 4, steps 0 and 1 become SUCCESS and step
                // 2 depends on the status. Step 3 becomes IN_PROGRESS and step 4 is unchanged.
                stateId < currentStateId -> {
                    updatedStatesMap[stateId] = existingState.copy(
                        status = TransactionStepItemUiState.Status.SUCCESS,
                    )
                }

                stateId == currentStateId -> {
                    // Any status other than "pass", including "fail", "retry" or an unknown value,
                    // marks the current step FAILURE.
                    val status: TransactionStepItemUiState.Status =
                        if (transactionStepsPubSubResponse.messageDetails.paymentStatus == "pass") {
                            TransactionStepItemUiState.Status.SUCCESS
                        } else {
                            TransactionStepItemUiState.Status.FAILURE
                        }
                    val message: String =
                        if (status == TransactionStepItemUiState.Status.SUCCESS) {
                            stateMessage.active
                        } else {
                            // A failed step shows its error message, falling back to the active
                            // message when no error text is configured.
                            stateMessage.error ?: stateMessage.active
                        }
                    updatedStatesMap[stateId] = existingState.copy(
                        status = status,
                        message = message,
                    )
                }

                stateId == nextStateId -> {
                    updatedStatesMap[stateId] = existingState.copy(
                        status = TransactionStepItemUiState.Status.IN_PROGRESS,
                    )
                }
            }
        }

        // Each resulting entry is logged separately before dispatch.
        updatedStatesMap.forEach {
            TAG logDebugWith { "$it" }
        }
        // The whole map is dispatched, not just the changed entries, so the receiver gets a
        // complete replacement.
        dispatch(TransactionStepsAction.UpdateTransactionStepItemUiStates(updatedStatesMap))
    }
}
