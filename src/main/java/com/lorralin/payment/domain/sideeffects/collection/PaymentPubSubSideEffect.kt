/*
 * Turns payment pub-sub messages into payment actions, in two stages. The first collector reads
 * each TRANSACTION message, parses it as a PaymentStatusResponse and maps its payment status,
 * onward status and ticket number to one PaymentPubSubAction for the current order. The second
 * collector takes PaymentPubSubActions from actionStates and turns them into order-detail,
 * failure, rebook or completion actions. The order id comes from the order info already held in
 * screen state, so a message that arrives before that data exists gets no action.
 */
package com.lorralin.payment.domain.sideeffects.collection

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentPubSubAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.reqres.PaymentStatusResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import java.io.StringReader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Gson and the feature config are used directly here. The other arguments go to the base class,
 * which supplies scope, actions, actionStates, state() and dispatch.
 */
class PaymentPubSubSideEffect(
    private val gson: Gson,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String
        get() = "PAY_SE_PUB_SUB"

    init {
        // UNDISPATCHED runs the coroutine at once on the calling thread until it first suspends,
        // so collection starts while init is still running.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterIsInstance<RedPayPubSubAction>()
                .collect { it ->
                    when (it) {
                        is RedPayPubSubAction.OnMessageReceivedAction -> {
                            // Each message is handled in its own coroutine, so a slow parse does
                            // not hold up the collector. Actions from different messages may be
                            // dispatched in any order.
                            scope.launch {
                                // checkNotNull throws when the order response or its orderUuId is
                                // null, and this happens before parsing. No action is then
                                // dispatched for that message.
                                val orderInfoResponse =
                                    state().orderInfoState.orderInfoResponseState.data as OrderInfoResponse?
                                val orderId =
                                    checkNotNull(orderInfoResponse?.orderUuId)

                                val jsonResponse = it.jsonObject.toString()
                                // Messages of any other PubSubMessageType are converted to text
                                // but otherwise ignored.
                                if (it.pubSubMessageType == PubSubMessageType.TRANSACTION) {
                                    val reader = JsonReader(StringReader(jsonResponse))
                                    // Lenient mode lets Gson accept JSON that strict parsing would
                                    // reject.
                                    reader.isLenient = true

                                    val transaction: PaymentStatusResponse =
                                        gson.fromJson(reader, PaymentStatusResponse::class.java)
                                    when {
                                        // All status checks ignore case, so "SUCCESS" and
                                        // "Success" both take this branch.
                                        transaction.paymentStatus.equals(
                                            "success",
                                            ignoreCase = true
                                        ) -> {
                                            // An onward status of "gft" takes priority over any
                                            // ticket data and reports a failure tagged "GFT", even
                                            // though the payment status is success.
                                            if (transaction.onwardStatus?.equals("gft", true) == true)
                                                dispatch(
                                                    PaymentPubSubAction.PaymentFailedAction(
                                                        orderId,
                                                        "GFT"
                                                    )
                                                )
                                            else if (!transaction.onwardTIN.isNullOrEmpty() && transaction.onwardTIN?.isNotBlank() == true) {
                                                // A ticket number with at least one non-blank
                                                // character confirms the ticket. A null item uuid is
                                                // passed on as an empty string.
                                                dispatch(
                                                    PaymentPubSubAction.TicketConfirmedAction(
                                                        orderId, transaction.onwardTIN ?: "",
                                                        transaction.onwardItemUuid ?: ""
                                                    )
                                                )
                                            } else if (transaction.onwardTIN?.isNotBlank() == true && (transaction.onwardTIN?.isNotEmpty() == true
                                                || !transaction.onwardStatus.equals(
                                                    "confirmed",
                                                    true
                                                ))
                                            )
                                                // When the ticket number is null or only whitespace,
                                                // and the onward status is not "gft", the final else
                                                // reports a confirmed payment for the order.
                                                dispatch(PaymentPubSubAction.NoMatchFoundAction)
                                            else
                                                dispatch(
                                                    PaymentPubSubAction.PaymentConfirmedAction(
                                                        orderId
                                                    )
                                                )
                                        }

                                        // A pending payment only reports progress and carries no
                                        // order id.
                                        transaction.paymentStatus.equals(
                                            "pending",
                                            ignoreCase = true
                                        ) -> dispatch(PaymentPubSubAction.TransactionInProgressAction)
                                        // Both "failed" and "fail" map to a failure tagged "WFT".
                                        // Any status not matched here, including null, gives
                                        // NoMatchFoundAction.
                                        transaction.paymentStatus.equals(
                                            "failed",
                                            ignoreCase = true
                                        ) || transaction.paymentStatus.equals(
                                            "fail",
                                            ignoreCase = true
                                        ) -> dispatch(
                                            PaymentPubSubAction.PaymentFailedAction(
                                                orderId,
                                                "WFT"
                                            )
                                        )
                                        else -> dispatch(PaymentPubSubAction.NoMatchFoundAction)
                                    }
                                }
                            }
                        }

                        is RedPayPubSubAction.FailureAction -> {

                        }

                        is RedPayPubSubAction.SubscribeAction -> {

                        }

                        // Failure, subscribe and unsubscribe actions are received but cause
                        // nothing here. UnSubscribeAction is matched as a single object, without
                        // is.
                        RedPayPubSubAction.UnSubscribeAction -> {

                        }
                    }
                }
        }

        // This second collector handles the PaymentPubSubAction types that the first collector
        // dispatches.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PaymentPubSubAction }
                .collect {
                    // The cast holds because the filter above passes only entries whose action is
                    // a PaymentPubSubAction.
                    when (val action = it.action as PaymentPubSubAction) {
                        is PaymentPubSubAction.PaymentConfirmedAction -> {
                            // A confirmed payment starts an order-details fetch for the same order
                            // id.
                            dispatch(PaymentAction.OrderDetailsAction.GetOrderDetailsAction(action.orderId))
                        }

                        is PaymentPubSubAction.PaymentFailedAction -> {
                            scope.launch {
                                // The status tag, "GFT" or "WFT", becomes the exception message
                                // that failure handlers receive.
                                val pubSubFailedStatus = Exception(action.status)
                                dispatch(
                                    RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction(
                                        pubSubFailedStatus
                                    )
                                )
                                // A null flag counts as disabled. Only a "WFT" failure ever leads
                                // to a rebook check, and it is dispatched after the failure
                                // action.
                                if (featureConfig.isPaymentWFTV3Enabled == true && action.status.equals(
                                        "wft",
                                        ignoreCase = true
                                    )
                                )
                                    dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                            }

                        }

                        is PaymentPubSubAction.TicketConfirmedAction -> {
                            // listOfNotNull drops null values only. A tin of "T1" with uuid "U9"
                            // gives "T1,U9". An empty uuid, as the first collector passes when the
                            // uuid is missing, gives "T1,".
                            val ticketIds = listOfNotNull(action.tin, action.uuid)
                            val ticketInfo = RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction(ticketIds.joinToString(","))
                            dispatch(ticketInfo)
                        }

                        is PaymentPubSubAction.NoMatchFoundAction -> {

                        }

                        else -> {}
                    }
                }
        }
    }

}
