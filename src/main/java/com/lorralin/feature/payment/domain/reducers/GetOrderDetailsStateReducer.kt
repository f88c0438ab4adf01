/*
 * Reduces order-details actions into orderDetailsResponseState. A request sets Loading, a received
 * response sets Success with that response, and an error sets Error with its exception. Other
 * actions return the state unchanged.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_O_D"

internal val getOrderDetailsStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = reducer@{ action, state ->

    if (action !is PaymentAction.OrderDetailsAction)
        return@reducer state

    // This when is an expression with no else branch, so it must stay exhaustive. Adding a new
    // OrderDetailsAction subtype needs a branch here.
    val newState = when (action) {

        is PaymentAction.OrderDetailsAction.GetOrderDetailsAction -> {
            state.copy(orderDetailsResponseState = DataState.Loading)
        }

        is PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction -> {
            state.copy(orderDetailsResponseState = DataState.Success(action.orderDetailsResponse))
        }

        is PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction -> {
            state.copy(orderDetailsResponseState = DataState.Error(action.exception))
        }

    }

    return@reducer newState
}
