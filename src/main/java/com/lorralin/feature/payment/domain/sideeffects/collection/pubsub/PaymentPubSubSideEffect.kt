/*
 * Turns pub-sub traffic seen during payment collection into payment actions. The constructor
 * starts two collectors: RedPay pub-sub actions go to the private handle, and payment pub-sub
 * actions, paired with the screen state, go to the public handle. A transaction message is parsed
 * into a PaymentStatusResponse and sorted by status in handleActionBasedOnStatus. That dispatches
 * PaymentPubSubAction values, which come back through actionStates and become order-details,
 * failure or completion actions. A delayed response or qualifying failure switches to polling
 * order details up to three times, rechecking the shared collection state before each attempt.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.pubsub

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.entities.payment.reqres.PaymentStatusResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentPubSubAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import java.io.StringReader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Subclasses can override getOrderId and handleActionBasedOnStatus to change how the order is
 * identified or how a parsed status maps to actions.
 */
open class PaymentPubSubSideEffect(
    private val gson: Gson,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_PUB_SUB"

    init {
        // UNDISPATCHED runs the collector up to its first suspension before init returns, so it is
        // already subscribed once construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayPubSubAction>().collect { action ->
                handle(action)
            }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission pairs an action with a state; only pub-sub payment actions are passed
            // on, with the cast safe because of the filter.
            actionStates.filter { it.action is PaymentPubSubAction }
                .collect { action ->
                    handle(action.action as PaymentPubSubAction, action.state)
                }
        }
    }

    private fun handle(action: RedPayPubSubAction) {
        when (action) {
            is RedPayPubSubAction.OnMessageReceivedAction -> {
                handleOnMessageReceivedAction(action)
            }

            is RedPayPubSubAction.SubscribeAction -> {
            }

            is RedPayPubSubAction.UnSubscribeAction -> {
            }

            is RedPayPubSubAction.FailureAction -> {
                // A failure leads to delayed-response polling only when the retry flag is on and
                // the selected instrument's id is 188; every other failure is ignored here.
                if (featureConfig.isGpayRetryEnabled) {
                    state().redPayState.selectedPaymentInstrumentData?.let { selectedPaymentInstrumentData ->
                        if (selectedPaymentInstrumentData.instrumentId == 188) {
                            dispatch(
                                RedPayPubSubAction.ResponseDelayedAction(
                                    action.orderId, action.token, "Due to pubsub failure"
                                )
                            )
                        }
                    }
                }
            }

            is RedPayPubSubAction.ResponseDelayedAction -> {
                handleResponseDelayedAction(action)
            }
        }
    }

    fun handle(action: PaymentPubSubAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentPubSubAction.PaymentConfirmedAction -> {
                // A confirmed payment without ticket numbers is followed up by fetching the order
                // details.
                dispatch(PaymentAction.OrderDetailsAction.GetOrderDetailsAction(action.orderId))
            }

            is PaymentPubSubAction.PaymentFailedAction -> {
                handlePaymentFailedAction(action)
            }

            is PaymentPubSubAction.TicketConfirmedAction -> {
                // Joins the present tickets, then the present item ids, skipping nulls: tin "T1",
                // returnTin "T2", onwardUuid "U1", returnUuid null gives "T1,T2@U1".
                val tinWithUuidString =
                    listOfNotNull(action.tin, action.returnTin).joinToString(",") + "@" +
                            listOfNotNull(action.onwardUuid, action.returnUuid).joinToString(",")
                dispatch(
                    RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction(
                        tinWithUuidString
                    )
                )
            }

            is PaymentPubSubAction.TransactionInProgressAction -> {
            }

            is PaymentPubSubAction.NoMatchFoundAction -> {
            }
        }
    }

    private fun handleOnMessageReceivedAction(action: RedPayPubSubAction.OnMessageReceivedAction) =
        scope.launch {
            // With no order id in state, checkNotNull throws inside this coroutine and the message
            // is not parsed.
            val orderId = checkNotNull(getOrderId())
            val jsonString = action.jsonObject.toString()
            // Only TRANSACTION messages are parsed; other message types are dropped.
            if (action.pubSubMessageType == PubSubMessageType.TRANSACTION) {
                transform(jsonString, orderId)
            }
        }

    private fun handlePaymentFailedAction(action: PaymentPubSubAction.PaymentFailedAction) =
        scope.launch {
            // The failure is always reported first, with the status text as the exception message.
            dispatch(
                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction(
                    Exception(action.status)
                )
            )

            // The case-insensitive match means "WFT" from a failed status triggers the rebook
            // check, while "GFT" from a success with a gft onward status does not.
            if (featureConfig.isPaymentWFTV3Enabled && action.status.compareTo("wft", ignoreCase = true) == 0) {
                dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
            }
        }

    private fun handleResponseDelayedAction(action: RedPayPubSubAction.ResponseDelayedAction) {
        val pollingInterval =
            state().redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.pollingInterval
        // The interval is read as seconds: 5 becomes 5000 ms and gives three attempts; null gives
        // one attempt with a 30000 ms wait, and 0 gives one attempt with no wait.
        val pollingIntervalInMillies = pollingInterval?.times(1000)
        val attempts =
            if (pollingIntervalInMillies != null && pollingIntervalInMillies > 0) 3 else 1

        // Runs the loop in a separate coroutine, so the delays do not block the calling thread.
        scope.launch {
            // attempt counts from 0 and is passed with each polling request, so the request can
            // tell which try it is.
            for (attempt in 0 until attempts) {
                // Expects the collection to still be in progress; in any other collection state
                // the flag is null and polling stops.
                val isStopPolling =
                    (state().redPayState.paymentCollectionState as? RedPayState.PaymentCollectionState.PaymentCollectionInProgressState)?.isStopPaymentCollectionPolling
                // Polling stops when the flag is true or missing, and the API polling status is
                // cleared before leaving.
                if (isStopPolling != false) {
                    dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                    break
                }

                dispatch(
                    PaymentAction.OrderStatusPollingAction.GetOrderDetailsPollingAction(
                        action.orderId, attempt
                    )
                )
                // The polling status is set to true after each request, so it stays true between
                // attempts.
                dispatch(RedPayAction.UpdateAPIPollingStatusAction(true))

                val delayTime = pollingIntervalInMillies ?: 30000
                // The wait also follows the last attempt, and a non-positive delay returns at
                // once.
                delay(delayTime.toLong())
            }
        }
    }

    private fun transform(jsonString: String, orderId: String) {
        val jsonReader = JsonReader(StringReader(jsonString))
        // Lenient mode lets the reader accept JSON that strict parsing would reject.
        jsonReader.setLenient(true)

        val response = gson.fromJson<PaymentStatusResponse>(jsonReader, PaymentStatusResponse::class.java)
        // The order id comes from screen state, not from the message.
        handleActionBasedOnStatus(response, orderId)
    }

    /**
     * Takes the order UUID from the order info in screen state; it is null when no order info is
     * present.
     */
    open fun getOrderId(): String? =
        state().getOrderInfoData()?.orderUuId

    open fun handleActionBasedOnStatus(
        response: PaymentStatusResponse, orderId: String
    ) {
        when {
            // The status checks are case-insensitive and run in order: success, pending, failed or
            // fail, then anything else.
            response.paymentStatus.compareTo("success", ignoreCase = true) == 0 -> {
                if (response.onwardStatus?.compareTo("gft", ignoreCase = true) == 0) {
                    // A successful payment whose onward leg reports gft is still treated as
                    // failed.
                    dispatch(PaymentPubSubAction.PaymentFailedAction(orderId, status = "GFT"))
                } else {
                    // A non-blank onward TIN yields a ticket confirmation; a null or blank one
                    // ends in the final else as a plain payment confirmation.
                    if (!response.onwardTIN.isNullOrEmpty() && !response.onwardTIN.isNullOrBlank()
                    ) {
                        dispatch(
                            PaymentPubSubAction.TicketConfirmedAction(
                                orderId = orderId,
                                tin = response.onwardTIN ?: "",
                                returnTin = response.returnTIN,
                                onwardUuid = response.onwardItemUuid ?: "",
                                returnUuid = response.returnItemUuid
                            )
                        )
                    } else if (!response.onwardTIN.isNullOrBlank()) {
                        if (response.onwardTIN?.isEmpty() == true &&
                            response.onwardStatus?.compareTo("confirmed", ignoreCase = true) == 0
                        ) dispatch(
                            PaymentPubSubAction.PaymentConfirmedAction(
                                orderId
                            )
                        ) else dispatch(PaymentPubSubAction.NoMatchFoundAction)
                    } else dispatch(PaymentPubSubAction.PaymentConfirmedAction(orderId))
                }
            }

            response.paymentStatus.compareTo("pending", ignoreCase = true) == 0 -> {
                // A pending status is dispatched, but the public handle takes no action for it.
                dispatch(PaymentPubSubAction.TransactionInProgressAction)
            }

            response.paymentStatus.compareTo("failed", ignoreCase = true) == 0 ||
                    response.paymentStatus.compareTo("fail", ignoreCase = true) == 0 -> {
                // Both failure spellings map to "WFT", which the failure handler uses to decide on
                // the rebook check.
                dispatch(PaymentPubSubAction.PaymentFailedAction(orderId, status = "WFT"))
            }

            else -> dispatch(PaymentPubSubAction.NoMatchFoundAction)
        }
    }
}
