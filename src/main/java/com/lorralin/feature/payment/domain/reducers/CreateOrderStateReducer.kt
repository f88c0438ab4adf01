/*
 * Reduces order-creation actions into the payment screen state, tracking the create-order call
 * through Loading, Success or Error in createOrderResponseState and also storing tentative-failure
 * data. Any action that is not an OrderCreationAction gets back the same state instance.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_CREATE"

internal val createOrderStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = reducer@{ action, state ->

    if (action !is PaymentAction.OrderCreationAction)
        return@reducer state

    val newState = when (action) {

        // A fresh create and a refresh both reset the state to Loading, so any earlier result or
        // error is cleared before the new call.
        PaymentAction.OrderCreationAction.RefreshCreateOrderAction,
        is PaymentAction.OrderCreationAction.CreateOrderAction -> {
            state.copy(createOrderResponseState = DataState.Loading)
        }

        is PaymentAction.OrderCreationAction.OrderCreatedAction -> {
            // Success holds a Pair with the request first and the response second, so readers get
            // both values together.
            state.copy(createOrderResponseState = DataState.Success(action.createOrderRequest to action.createOrderResponse))
        }

        is PaymentAction.OrderCreationAction.ErrorCreatingOrderAction -> {
            state.copy(createOrderResponseState = DataState.Error(action.exception))
        }

        is PaymentAction.OrderCreationAction.UpdateCreateOrderResponseAction -> {
            // Uses the same Success shape as the created case, so an updated response replaces the
            // stored pair.
            state.copy(createOrderResponseState = DataState.Success(action.createOrderRequest to action.createOrderResponse))
        }

        is PaymentAction.OrderCreationAction.UpdateTentativeFailureDataAction -> {
            // Only the modal data changes here; createOrderResponseState keeps its current value.
            state.copy(tentativeFailureData = action.data)
        }

    }

    return@reducer newState

}
