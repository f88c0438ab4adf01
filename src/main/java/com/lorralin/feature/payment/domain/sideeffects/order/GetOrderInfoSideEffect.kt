/*
 * Handles order-info actions taken from the shared action stream. A GetOrderInfoAction shows a
 * secondary progress bar and asks the payment repository for the order. The result becomes either
 * an ErrorGettingOrderInfoAction or a ReceivedOrderInfoAction, and this class handles both of
 * those too. Each of them hides the bar again, so a request ends with the bar hidden on either
 * outcome.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.data.NetworkResponse.InternalError
import com.lorralin.core.networkcommon.data.NetworkResponse.NetworkError
import com.lorralin.core.networkcommon.data.NetworkResponse.ServerError
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.OrderInfoAction.GetOrderInfoAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.OrderInfoAction.ReceivedOrderInfoAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GetOrderInfoSideEffect(
    private val paymentRepository: PaymentRepository, private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices, stateReserve: StateReserve<RedPaymentScreenState>, dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices = redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_GOI"

    init {
        // Starting UNDISPATCHED runs the collector on the constructing thread until its first
        // suspension, so subscription begins before init returns instead of waiting for the
        // scope's dispatcher.
        scope.launch(block = {
            actionStates.filter { it.action is PaymentAction.OrderInfoAction }
                .collect { it -> handle(action = it.action as PaymentAction.OrderInfoAction, state = it.state) }
        }, start = CoroutineStart.UNDISPATCHED)
    }

    /**
     * Routes each action type to its own handler. The filter in init admits only OrderInfoAction,
     * which is what lets the cast in collect succeed.
     */
    fun handle(action: PaymentAction.OrderInfoAction, state: RedPaymentScreenState) {
        when (action) {
            is ReceivedOrderInfoAction -> handleReceivedOrderInfoAction(action, state)
            is GetOrderInfoAction -> handleGetOrderInfoAction(action, state)
            is ErrorGettingOrderInfoAction -> handleErrorGettingOrderInfoAction(action, state)
            else -> {}
        }
    }


    /**
     * Every handler launches its own coroutine and returns its Job, so a slow network call never
     * holds up the collector in init.
     */
    private fun handleErrorGettingOrderInfoAction(
        action: ErrorGettingOrderInfoAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
    }

    private fun handleGetOrderInfoAction(action: GetOrderInfoAction, state: RedPaymentScreenState) = scope.launch {
        // The bar is shown before the request, and the error or received action later hides it.
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true))
        val response = paymentRepository.getOrderInfo(action.orderInfoRequest)
        // Each failure kind is wrapped as a Throwable so that one error action covers internal,
        // network and server failures alike.
        when (response) {
            is InternalError -> dispatch(ErrorGettingOrderInfoAction(response.exception))
            is NetworkError -> dispatch(ErrorGettingOrderInfoAction(response.error))
            is ServerError -> {
                // A null body becomes an Exception with a null message rather than skipping the
                // error dispatch.
                val error = response.body as ErrorResponse?
                dispatch(ErrorGettingOrderInfoAction(Exception(error?.detailedMessage)))
            }

            is NetworkResponse.Success -> {
                // Any page-level network error is cleared before the new order info is handed on.
                dispatch(RedPayUiAction.PageErrorActions.CompletePageNetworkErrorUiAction())
                dispatch(ReceivedOrderInfoAction(response.body as OrderInfoResponse))
            }
        }
    }

    private fun handleReceivedOrderInfoAction(action: ReceivedOrderInfoAction, state: RedPaymentScreenState) =
        scope.launch {
            // This is the success counterpart of the error handler's hide, which closes the show
            // done at the start of the request.
            dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
        }
}
