/*
 * Applies order-info actions to the payment screen state and returns a new copy for each one.
 * Actions that are not PaymentAction.OrderInfoAction are returned unchanged. Once the order info
 * reaches Success, a later load request or error does not replace it, so a refetch that is pending
 * or has failed keeps the last good response on screen. A received response also sets the two
 * offer flags in paymentScreenOfferState, so order info and offer state change in the same step.
 * Three action types leave the state untouched here.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_OI"
/**
 * A pure function from an action and the current screen state to the next state. Each branch exits
 * through the labelled return, so no case falls through to the default at the end.
 */
internal val orderInfoStateReducer : (action: Action, state: RedPaymentScreenState) -> RedPaymentScreenState = orderInfoStateReducer@{ action, state ->
    if(action is PaymentAction.OrderInfoAction){
        when(action){
            is PaymentAction.OrderInfoAction.GetOrderInfoAction -> {
                // Success(r) stays Success(r). Any other value, such as an earlier Error, becomes
                // Loading.
                return@orderInfoStateReducer state.copy(
                    orderInfoState = state.orderInfoState.copy(
                        orderInfoResponseState = if(state.orderInfoState.orderInfoResponseState is DataState.Success) state.orderInfoState.orderInfoResponseState else DataState.Loading
                    )
                )
            }
            is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                // The field names do not line up: isDynamicOfferEnabled takes the response's
                // isBestPrice, and isBestPrice takes isBestPriceRb.
                return@orderInfoStateReducer state.copy(
                    orderInfoState = state.orderInfoState.copy(orderInfoResponseState = DataState.Success(action.orderInfoResponse)),
                    paymentScreenOfferState = state.paymentScreenOfferState.copy(isDynamicOfferEnabled = action.orderInfoResponse.isBestPrice, isBestPrice = action.orderInfoResponse.isBestPriceRb)
                )
            }
            is PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction -> {
                // The error is stored only if no Success is held. A failed refetch after a good
                // load therefore keeps the good data, and the exception is dropped.
                return@orderInfoStateReducer state.copy(
                    orderInfoState = state.orderInfoState.copy(
                        orderInfoResponseState = if (state.orderInfoState.orderInfoResponseState is DataState.Success) state.orderInfoState.orderInfoResponseState else DataState.Error(
                            action.exception
                        )
                    )
                )
            }
            is PaymentAction.OrderInfoAction.OrderInfoStateAction -> {
                // Replaces the whole orderInfoState, including the response, wallet state,
                // totalFare and newOrderSummary, with the value the action carries.
                return@orderInfoStateReducer state.copy(orderInfoState = action.orderInfoState)
            }

            is PaymentAction.OrderInfoAction.UpdateTotalFareToState -> {
                // Only totalFare changes. The response state is kept as it is.
                return@orderInfoStateReducer state.copy(orderInfoState = state.orderInfoState.copy(totalFare = action.totalFare))
            }

            is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction,
            is PaymentAction.OrderInfoAction.RefreshOrderInfoAction,
            is PaymentAction.OrderInfoAction.ProcessOrderInfoAction -> return@orderInfoStateReducer state

            is PaymentAction.OrderInfoAction.UpdateRedBusWalletStateAction -> {
                return@orderInfoStateReducer state.copy(
                    orderInfoState = state.orderInfoState.copy(
                        redBusWalletState = action.redBusWalletState
                    )
                )
            }

            is PaymentAction.OrderInfoAction.UpdateOrderInfoFromIntent -> {
                return@orderInfoStateReducer state.copy(orderInfoState = state.orderInfoState.copy(newOrderSummary = action.orderInfo))
            }
        }
    }
    // Reached only by actions outside OrderInfoAction.
    return@orderInfoStateReducer state
}
