/*
 * Drives the order-info part of the screen state from the OrderInfoAction group and ignores all
 * other actions. Get and error actions move orderInfoResponseState between Loading and Error but
 * never replace a Success already held. A received response stores the data and copies its
 * best-price flags to the top-level state. Refresh, process and fare-breakup actions leave the
 * state untouched in this reducer.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.base.DataState

internal val orderInfoStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, currentState ->
    when (action) {
        is PaymentAction.OrderInfoAction -> {
            // This when lists every OrderInfoAction with no else, so a new subtype will not
            // compile until it gets its own branch here.
            when (action) {
                is PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction -> {
                    // An already loaded response is kept instead of being replaced by the error
                    currentState.copy(orderInfoState = currentState.orderInfoState.copy(
                        orderInfoResponseState = if (currentState.orderInfoState.orderInfoResponseState is DataState.Success)
                            currentState.orderInfoState.orderInfoResponseState
                        else
                            DataState.Error(
                                action.exception
                            )
                    ))
                }
                is PaymentAction.OrderInfoAction.GetOrderInfoAction -> {
                    // A repeat fetch keeps a Success that is already shown instead of going back
                    // to Loading. From Loading or Error, the state moves to Loading.
                    currentState.copy(orderInfoState = currentState.orderInfoState.copy(
                        orderInfoResponseState = if (currentState.orderInfoState.orderInfoResponseState is DataState.Success)
                            currentState.orderInfoState.orderInfoResponseState
                        else
                            DataState.Loading
                    ))
                }
                is PaymentAction.OrderInfoAction.RefreshOrderInfoAction -> {
                    // Returns the same state object, so nothing changes for this action here.
                    currentState
                }
                is PaymentAction.OrderInfoAction.OrderInfoStateAction -> {
                    // Replaces the whole orderInfoState with the one the action carries, including
                    // its wallet state and order summary.
                    currentState.copy(orderInfoState = action.orderInfoState)
                }
                is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                    // A null best-price flag counts as false. For example, isBestPrice = null and
                    // isBestPriceRb = true give isBestPrice false and isBPRb true.
                    currentState.copy(
                        orderInfoState = currentState.orderInfoState.copy(
                            orderInfoResponseState = DataState.Success(
                                action.orderInfoResponse
                            )
                        ),
                        isBestPrice = action.orderInfoResponse.isBestPrice ?: false,
                        isBPRb = action.orderInfoResponse.isBestPriceRb ?: false
                    )
                }
                is PaymentAction.OrderInfoAction.ProcessOrderInfoAction -> {
                    currentState
                }
                is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction -> {
                    currentState
                }
                is PaymentAction.OrderInfoAction.UpdateRedBusWalletStateAction -> {
                    // Sets the whole wallet state at once, while the common reducer only changes
                    // single flags inside it.
                    currentState.copy(
                        orderInfoState = currentState.orderInfoState.copy(
                            redBusWalletState = action.redBusWalletState
                        )
                    )
                }
                is PaymentAction.OrderInfoAction.UpdateOrderSummaryAction->{
                    currentState.copy(orderInfoState = currentState.orderInfoState.copy(orderSummary = action.orderSummary))
                }
            }
        }
        else -> {
            currentState
        }
    }
}
