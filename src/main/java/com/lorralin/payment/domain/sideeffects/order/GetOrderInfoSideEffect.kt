/*
 * Reacts to order-info actions on the shared action stream by fetching order info and turning the
 * network result into a follow-up action. A GetOrderInfoAction shows the secondary progress bar,
 * calls the repository, and dispatches either a received or an error action. When either of those
 * actions appears on the stream, the collector hides the bar again. A single request therefore
 * passes through this collector twice: once to fetch and once to hide the bar.
 */
package com.lorralin.payment.domain.sideeffects.order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetOrderInfoSideEffect(
    private val repository: PaymentRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(
        services = redPayServices,
        stateReserve = stateReserve,
        dispatchers = dispatchers
    ) {

    override val TAG: String = "PAY_SE_GOI"

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so the subscription to actionStates is set up before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter guarantees that the cast in the collector below cannot fail; the else
            // branch ignores any other OrderInfoAction subtype.
            actionStates
                .filter { it.action is PaymentAction.OrderInfoAction }
                .collect { actionState ->
                    when (val cartAction = actionState.action as PaymentAction.OrderInfoAction) {
                        is PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction -> {
                            // An error result only hides the bar; this collector does not
                            // otherwise surface the error.
                            scope.launch {
                                dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
                            }
                        }

                        is PaymentAction.OrderInfoAction.GetOrderInfoAction -> {
                            // The fetch runs in its own coroutine, so the collector keeps
                            // receiving actions during the network call; overlapping requests each
                            // toggle the bar on their own.
                            scope.launch {
                                dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true))
                                val getOrderInfoResponse =
                                    repository.getOrderInfo(cartAction.orderInfoRequest)
                                // All four response kinds end in exactly one dispatched action;
                                // the three failure kinds all become ErrorGettingOrderInfoAction.
                                when (getOrderInfoResponse) {
                                    is NetworkResponse.InternalError -> {
                                        dispatch(PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction(
                                            getOrderInfoResponse.exception
                                        )
                                        )
                                    }

                                    is NetworkResponse.NetworkError -> {
                                        dispatch(PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction(
                                            getOrderInfoResponse.error
                                        )
                                        )
                                    }

                                    is NetworkResponse.ServerError -> {
                                        // The body is cast as nullable, so a missing body yields
                                        // an Exception whose message is null rather than a crash.
                                        val errorResponse =
                                            getOrderInfoResponse.body as ErrorResponse?

                                        dispatch(PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction(
                                            Exception(errorResponse?.detailedMessage)
                                        )
                                        )
                                    }

                                    is NetworkResponse.Success -> {
                                        // This cast is non-nullable, so a null or differently
                                        // typed success body throws here instead of dispatching.
                                        val orderInfoResponse =
                                            getOrderInfoResponse.body as OrderInfoResponse
                                        dispatch(PaymentAction.OrderInfoAction.ReceivedOrderInfoAction(
                                            orderInfoResponse
                                        )
                                        )
                                    }
                                }
                            }
                        }

                        is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                            // Receiving order info closes the loop opened by the fetch by hiding
                            // the same progress bar.
                            scope.launch {
                                dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}
