/*
 * Polls order details during a payment and turns each result into follow-up payment actions. At
 * construction a collector filters the shared action/state stream for order-status polling actions
 * and routes each one to one of three handlers, each running in its own coroutine in scope. A
 * fetch request calls the repository and redispatches either an error action or a received action
 * carrying the same order id and polling count, so the count passes through this cycle unchanged.
 * The received and error handlers then decide whether to complete, fail, cancel or stop polling
 * and hand off to a rebook status check.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentPubSubAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The repository performs the order-details fetch, and the feature config gates the rebook
 * hand-off in the fallback branches.
 */
class CheckOrderStatusPollingSideEffect(
    private val paymentRepository: PaymentRepository,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_COSP"

    init {
        // UNDISPATCHED runs the collector on the current thread until its first suspension, so
        // collection begins before init returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is PaymentAction.OrderStatusPollingAction
                }
                .collect { pair ->
                    handle(pair.action as PaymentAction.OrderStatusPollingAction, pair.state)
                }
        }
    }

    private fun handle(
        action: PaymentAction.OrderStatusPollingAction,
        state: RedPaymentScreenState
    ) {
        // Each handler launches a Job that is not awaited, so handling of successive actions can
        // overlap.
        when (action) {
            is PaymentAction.OrderStatusPollingAction.ErrorGettingOrderDetailsPollingAction -> {
                handleErrorGettingOrderDetailsAction(action, state)
            }

            is PaymentAction.OrderStatusPollingAction.GetOrderDetailsPollingAction -> {
                handleGetOrderInfoAction(action)
            }

            is PaymentAction.OrderStatusPollingAction.OrderDetailsPollingReceivedAction -> {
                handleOrderDetailsReceivedAction(action, state)
            }
        }
    }

    private fun handleErrorGettingOrderDetailsAction(
        action: PaymentAction.OrderStatusPollingAction.ErrorGettingOrderDetailsPollingAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // An error ends polling only when the count is exactly 2: it hides the progress UI, marks
        // API polling off and cancels collection with a message-less exception; on any other
        // count, for example 1, this handler dispatches nothing.
        if (action.pollingCount == 2) {
            dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(false))
            dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
            dispatch(
                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                    Exception()
                )
            )
        }
    }

    private fun handleGetOrderInfoAction(
        action: PaymentAction.OrderStatusPollingAction.GetOrderDetailsPollingAction,
    ): Job = scope.launch {
        // Each of the four response kinds maps to exactly one dispatch, and error actions keep the
        // order id and count so the error handler can check the count.
        when (val response = paymentRepository.getOrderDetails(action.orderId, false)) {
            is NetworkResponse.InternalError -> {
                dispatch(
                    PaymentAction.OrderStatusPollingAction.ErrorGettingOrderDetailsPollingAction(
                        action.orderId,
                        response.exception,
                        action.pollingCount
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    PaymentAction.OrderStatusPollingAction.ErrorGettingOrderDetailsPollingAction(
                        action.orderId,
                        response.error,
                        action.pollingCount
                    )
                )
            }

            is NetworkResponse.ServerError -> {
                // If the server error body is null, the created exception has a null message.
                val error = response.body as ErrorResponse?
                dispatch(
                    PaymentAction.OrderStatusPollingAction.ErrorGettingOrderDetailsPollingAction(
                        action.orderId,
                        Exception(error?.detailedMessage),
                        action.pollingCount
                    )
                )
            }

            is NetworkResponse.Success -> {
                // The response body and count travel together into the received handler.
                dispatch(
                    PaymentAction.OrderStatusPollingAction.OrderDetailsPollingReceivedAction(
                        response.body,
                        action.pollingCount
                    )
                )
            }
        }
    }

    private fun handleOrderDetailsReceivedAction(
        action: PaymentAction.OrderStatusPollingAction.OrderDetailsPollingReceivedAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // Only the first trip is inspected; a null or empty trips list goes to the fallback branch
        // at the bottom.
        val trip = action.orderDetailsResponse.trips?.firstOrNull()
        if (trip != null) {
            val tin = trip.tin
            // A missing item uuid becomes an empty string because the result map holds only
            // non-null values.
            val onwardItemUuid = trip.itemUuid ?: ""
            // The first matching branch wins, so a trip with a non-empty tin and an email
            // completes even if its status is a failure status.
            when {
                !tin.isNullOrEmpty() && trip.emailId != null -> {
                    // Polling is stopped before completion is reported.
                    dispatch(RedPayAction.AbortAction.StopOrderDetailsPollingAction)
                    val map: Map<String, Any> = buildMap {
                        put("tin", tin)
                        put("onwardItemUuid", onwardItemUuid)
                    }
                    dispatch(
                        RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                            data = map
                        )
                    )
                }

                (trip.status == "CONFIRMATION_FAILURE" || trip.status == "GFT_REBOOK") -> {
                    // The order id comes from screen state and is empty when no order state
                    // exists.
                    val orderId = state.redPayState.orderState?.orderId.orEmpty()
                    dispatch(
                        PaymentPubSubAction.PaymentFailedAction(
                            orderId,
                            "GFT"
                        )
                    )
                    // Polling status is turned off and polling is stopped after the failure is
                    // published.
                    dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                    dispatch(RedPayAction.AbortAction.StopOrderDetailsPollingAction)
                }

                // A tentative status cancels collection only on count 2; on any other count it
                // falls through to the fallback branch.
                trip.status == "TENTATIVE_SUCCESSFUL" && action.pollingCount == 2 -> {
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                            Exception()
                        )
                    )
                    dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                    dispatch(RedPayAction.AbortAction.StopOrderDetailsPollingAction)
                }

                else -> {
                    // When the flag is on, polling stops and a rebook check is requested only if
                    // pub-sub is inactive and the rebook response has left Initial; for example, a
                    // null in-progress state counts as inactive, but an Initial rebook state keeps
                    // polling.
                    if (featureConfig.isPaymentWFTV3Enabled) {
                        val isPubSubActive = state.redPayState.paymentCollectionInProgressState?.isPubSubActive ?: false
                        val shouldStopPolling = !isPubSubActive && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial
                        if (shouldStopPolling) {
                            dispatch(RedPayAction.AbortAction.StopOrderDetailsPollingAction)
                            dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                        }
                    }
                }
            }
        } else {
            // The no-trip case applies the same flag-gated rule as the fallback branch above.
            if (featureConfig.isPaymentWFTV3Enabled) {
                val isPubSubActive = state.redPayState.paymentCollectionInProgressState?.isPubSubActive ?: false
                val shouldStopPolling = !isPubSubActive && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial
                if (shouldStopPolling) {
                    dispatch(RedPayAction.AbortAction.StopOrderDetailsPollingAction)
                    dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                }
            }
        }
    }
}
