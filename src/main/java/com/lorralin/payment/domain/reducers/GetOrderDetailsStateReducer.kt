/*
 * Tracks the order-details request in orderDetailsResponseState. A get request sets Loading, a
 * failure wraps its exception in Error, and a received response becomes Success. Actions outside
 * the order-details group return the state as it was, so other reducers can each handle different
 * fields of the same screen state.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.base.DataState

internal val getOrderDetailsStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, currentState ->
    when (action) {
        is PaymentAction.OrderDetailsAction -> currentState.copy(
            orderDetailsResponseState = when (action) {
                is PaymentAction.OrderDetailsAction.GetOrderDetailsAction -> DataState.Loading
                is PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction -> DataState.Error(
                    action.exception
                )
                is PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction -> DataState.Success(
                    action.orderDetailsResponse
                )
            }
        )
        else -> currentState
    }
}
