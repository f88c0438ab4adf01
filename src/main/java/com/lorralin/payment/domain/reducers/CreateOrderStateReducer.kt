/*
 * Maps each order-creation action onto createOrderResponseState and returns any other action's
 * state unchanged. A create request sets Loading, a failure stores its exception as Error, and
 * both a new order response and an updated one become Success. An update therefore replaces
 * whatever response was stored before.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.base.DataState

internal val createOrderStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, currentState ->
    when (action) {
        is PaymentAction.OrderCreationAction -> currentState.copy(
            createOrderResponseState = when (action) {
                is PaymentAction.OrderCreationAction.CreateOrderAction -> DataState.Loading
                is PaymentAction.OrderCreationAction.ErrorCreatingOrderAction -> DataState.Error(
                    action.exception
                )
                is PaymentAction.OrderCreationAction.OrderCreatedAction -> DataState.Success(
                    action.createOrderResponse
                )
                is PaymentAction.OrderCreationAction.UpdateCreateOrderResponseAction -> DataState.Success(
                    action.createOrderResponse
                )
            }
        )
        else -> currentState
    }
}
