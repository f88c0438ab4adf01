/*
 * Folds order status and booking confirmation actions into the order slice of AppState. Each
 * handled action yields a copy of the current OrderState, and any other action returns it
 * unchanged.
 */
package com.lorralin.kmp_activity.feature.orderStatus.redux

import com.lorralin.kmp_activity.feature.bookingConfirmation.redux.BookingConfirmationRequest
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

fun orderReducer(action: Action, state: AppState) : OrderState {
    var orderState = state.order

    when(action){

        is OrderStatusRequest.GetOrderStatus -> {
            // Only the status changes here, so the previous response and error stay until a
            // Success or Failure replaces them.
            orderState = orderState.copy(status = AppState.Status.LOADING)
        }

        is OrderStatusRequest.GetOrderStatus.Success -> {
            orderState = orderState.copy(
                status = AppState.Status.SUCCESS,
                orderStatusResponse = action.orderStatusResponse
            )

        }
        is OrderStatusRequest.GetOrderStatus.Failure -> {
            orderState = orderState.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is BookingConfirmationRequest.FetchConfirmation.Success -> {
            orderState = orderState.copy(
                status = AppState.Status.SUCCESS,
                confirmationResponse = action.result
            )
        }

        is BookingConfirmationRequest.FetchConfirmation.Failure -> {
            orderState = orderState.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is BookingConfirmationRequest.ClearResponse -> {
            // Clearing reports SUCCESS and nulls only the confirmation, so an earlier order status
            // response is kept.
            orderState = orderState.copy(status = AppState.Status.SUCCESS, confirmationResponse = null)
        }

        else -> Unit
    }
    return orderState
}
