/*
 * Holds the order slice of the store state: a request status starting at LOADING, the latest order
 * status and confirmation replies, and the last error, which defaults to Message.None.
 */
package com.lorralin.kmp_activity.feature.orderStatus.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.bookingConfirmation.model.BookinConfirmationResponse
import com.lorralin.kmp_activity.feature.orderStatus.model.OrderStatusResponse
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class OrderState(
    val status: AppState.Status = AppState.Status.LOADING,
    val orderStatusResponse: OrderStatusResponse? = null,
    val confirmationResponse: BookinConfirmationResponse? = null,
    val error: Message = Message.None
) : StateType
