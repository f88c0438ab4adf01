/*
 * Builds the next ticket status state from state.ticketStatus: the fetch request sets LOADING,
 * Success sets SUCCESS and stores the order status, and Failure sets ERROR with its message.
 */
package com.lorralin.shared.metro.feature.ticketStatus.redux

import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

fun ticketStatusReducer(
    action: Action,
    state: AppState
): TicketStatusState {
    var newState = state.ticketStatus
    when (action) {
        is MetroOndcOrderStatusRequest.FetchOndcMetroOrderStatusData -> {
           newState=newState.copy(status = AppState.Status.LOADING)
        }
        is MetroOndcOrderStatusRequest.FetchOndcMetroOrderStatusData.Success -> {
            newState=newState.copy(status = AppState.Status.SUCCESS, ondcMetroTicketStatus = action.orderStatus)

        }
        is MetroOndcOrderStatusRequest.FetchOndcMetroOrderStatusData.Failure -> {
            // Only status and error change here, so an order status from an earlier success stays
            // in state.
            newState=newState.copy(status = AppState.Status.ERROR, error = action.message)
        }
        else ->{
        }
    }
    return newState
}
