/*
 * Reacts to order-details actions on the payment screen. A collector started in init takes each
 * OrderDetailsAction from actionStates and routes it, with the state paired with it, to one of
 * three handlers. Each handler runs in its own coroutine on scope. Fetching calls
 * PaymentRepository and turns each NetworkResponse kind into either an error action or a received
 * action. Both are dispatched and so come back through the same collector. A received order either
 * completes payment collection, shows a verification progress message, or falls back to a
 * rebook-status check; the error path may trigger that same check.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderDetailsResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetOrderDetailsSideEffect(
    private val paymentRepository: PaymentRepository,
    internal val resourceRepository: ResourceRepository,
    internal val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_GOD"

    init {
        // UNDISPATCHED runs the block at once on the constructing thread up to its first
        // suspension, so collection of actionStates begins before init returns instead of waiting
        // for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is PaymentAction.OrderDetailsAction
            }.collect {
                // The cast cannot fail because the filter above only passes OrderDetailsAction
                // values.
                handle(it.action as PaymentAction.OrderDetailsAction, it.state)
            }
        }
    }

    /**
     * Handlers decide on this paired state snapshot, not on a later read. Subtypes other than the
     * three listed are ignored.
     */
    internal fun handle(action: PaymentAction.OrderDetailsAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction -> {
                handleErrorGettingOrderDetailsAction(action,state)
            }

            is PaymentAction.OrderDetailsAction.GetOrderDetailsAction -> {
                handleGetOrderInfoAction(action,state)
            }

            is PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction -> {
                handleOrderDetailsReceivedAction(action,state)
            }
            else -> Unit
        }
    }

    private fun handleErrorGettingOrderDetailsAction(
        action: PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The rebook follow-up happens only when featureConfig.isPaymentWFTV3Enabled is set;
        // otherwise an order-details error produces no further action here.
        if (featureConfig.isPaymentWFTV3Enabled) {
            // A null paymentCollectionInProgressState counts as inactive because of the == true
            // comparison.
            val isPubSubActive =
                state.redPayState.paymentCollectionInProgressState?.isPubSubActive == true
            // The check is dispatched only when pub-sub is inactive and the rebook status response
            // has moved past DataState.Initial.
            if (isPubSubActive.not() && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
            }
        }

    }


    private fun handleGetOrderInfoAction(
        action: PaymentAction.OrderDetailsAction.GetOrderDetailsAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The second argument, false, is passed positionally; every NetworkResponse kind below
        // leads to exactly one dispatched action.
        when (val orderInfoResponse =
            paymentRepository.getOrderDetails(orderId = action.orderId, false)) {
            is NetworkResponse.InternalError -> {
                dispatch(
                    PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction(
                        action.orderId,
                        orderInfoResponse.exception
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction(
                        action.orderId,
                        orderInfoResponse.error
                    )
                )
            }

            is NetworkResponse.ServerError -> {
                // The body is read as a nullable ErrorResponse, so a null body yields an Exception
                // whose message is null.
                dispatch(
                    PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction(
                        action.orderId,
                        Exception((orderInfoResponse.body as ErrorResponse?)?.detailedMessage)
                    )
                )
            }

            is NetworkResponse.Success -> {
                // This action re-enters through the collector in init and reaches
                // handleOrderDetailsReceivedAction.
                dispatch(
                    PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction(
                        orderInfoResponse.body as OrderDetailsResponse
                    )
                )
            }
        }
    }

    private fun handleOrderDetailsReceivedAction(
        action: PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Only the first trip is examined. A null or empty trips list gives null and goes to the
        // final else branch.
        val ticket = action.orderDetailsResponse.trips?.firstOrNull()
        if (ticket != null) {
            val tin = ticket.tin
            // A missing itemUuid is sent as an empty string under onwardItemUuid in the completion
            // map.
            val onwardItemUUID = ticket.itemUuid ?: ""
            // The tin branch is checked before the status branch. It needs a non-empty tin and a
            // non-null emailId; for example, tin "" with an email set falls through to the
            // TENTATIVE_SUCCESSFUL status check.
            if (tin.isNullOrEmpty().not() && ticket.emailId != null) {
                //tin case
                dispatch(
                    RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                        null,
                        mapOf(
                            "tin" to tin,
                            "onwardItemUuid" to onwardItemUUID
                        )
                    )
                )
            } else if (ticket.status == "TENTATIVE_SUCCESSFUL") {
                //if order status(booking status) is TENTATIVE_SUCCESSFUL
                dispatch(
                    PaymentUiAction.ToggleProgressBarAndMessageAction(true,
                        resourceRepository.getString(R.string.verify_payment_status)
                    )
                )
            }
            else {
                // A ticket with neither tin plus email nor tentative status gets the same
                // flag-gated rebook check as the error handler.
                if (featureConfig.isPaymentWFTV3Enabled) {
                    val isPubSubActive =
                        state.redPayState.paymentCollectionInProgressState?.isPubSubActive == true
                    if (isPubSubActive.not() && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                        dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                    }
                }
            }
        } else {
            // With no ticket at all, the same flag and pub-sub conditions decide whether
            // CheckRebookStatusAction is dispatched.
            if (featureConfig.isPaymentWFTV3Enabled) {
                val isPubSubActive =
                    state.redPayState.paymentCollectionInProgressState?.isPubSubActive == true
                if (isPubSubActive.not() && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                    dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                }
            }
        }
    }

}
