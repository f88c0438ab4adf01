package com.lorralin.feature.payment.domain.sideeffects.order.createOrder

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.OrderCreationAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Creates the order for OrderCreationAction.CreateOrderAction and turns each outcome into a
 * follow-up action. Country variants replace the error handling through
 * handleErrorCreatingOrderAction.
 */
open class CreateOrderSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_CO"

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is OrderCreationAction
            }.collect {
                when (val action = it.action as OrderCreationAction) {
                    is OrderCreationAction.CreateOrderAction -> handleCreateOrderAction(action)
                    is OrderCreationAction.ErrorCreatingOrderAction -> handleErrorCreatingOrderAction(action)
                    // Both refresh the order information with the offer code of the response.
                    is OrderCreationAction.OrderCreatedAction ->
                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(offerCode = action.createOrderResponse.applicableOfferCode))
                    is OrderCreationAction.UpdateCreateOrderResponseAction ->
                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(offerCode = action.createOrderResponse.applicableOfferCode))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every repository result ends in exactly one dispatched action: the failures give
     * ErrorCreatingOrderAction (only a server error carries an error code), success gives
     * OrderCreatedAction with every order item marked selected.
     */
    private fun handleCreateOrderAction(action: OrderCreationAction.CreateOrderAction) = scope.launch {
        when (val response = paymentRepository.createOrder(action.createOrderRequest, action.headers)) {
            is NetworkResponse.NetworkError ->
                dispatch(OrderCreationAction.ErrorCreatingOrderAction(exception = response.error))

            is NetworkResponse.InternalError ->
                dispatch(OrderCreationAction.ErrorCreatingOrderAction(exception = response.exception))

            is NetworkResponse.ServerError -> dispatch(
                OrderCreationAction.ErrorCreatingOrderAction(
                    errorCode = response.body?.code,
                    exception = Exception(response.body?.detailedMessage)
                )
            )

            is NetworkResponse.Success -> dispatch(
                OrderCreationAction.OrderCreatedAction(
                    createOrderRequest = action.createOrderRequest,
                    createOrderResponse = response.body.copy(
                        orderItemDetails = setOrderItemsSelectedToTrue(response.body.orderItemDetails)
                    )
                )
            )
        }
    }

    /**
     * Shows a toast and leads back to the screen the user came from, with the error code
     * (null for network and internal errors).
     */
    open fun handleErrorCreatingOrderAction(action: OrderCreationAction.ErrorCreatingOrderAction): Job {
        return scope.launch {
            dispatch(PaymentUiAction.ShowToastAction(resourceRepository.getString(R.string.something_wrong)))
            dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction(errorCode = action.errorCode))
        }
    }

    /**
     * true leads back to seat selection, false back to bus search.
     */
    protected open fun getButtonText(isUnblockSuccessful: Boolean): String {
        return when (isUnblockSuccessful) {
            true -> resourceRepository.getString(R.string.back_to_seat_selection)
            else -> resourceRepository.getString(R.string.back_to_bus_search)
        }
    }

    private fun setOrderItemsSelectedToTrue(
        orderItems: List<CreateOrderResponse.OrderItemDetailResponse>
    ): List<CreateOrderResponse.OrderItemDetailResponse> = orderItems.map { it.copy(isSelected = true) }
}
