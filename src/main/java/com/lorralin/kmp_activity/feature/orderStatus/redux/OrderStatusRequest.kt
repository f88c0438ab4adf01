/*
 * Groups the order status actions. GetOrderStatus is a Request whose execute fetches the status
 * through the repository and dispatches a nested Success or Failure to the global store, and
 * orderReducer folds that result into OrderState. FilterList and ClearFilteredList are plain
 * actions.
 */
package com.lorralin.kmp_activity.feature.orderStatus.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.orderStatus.model.OrderStatusResponse
import com.lorralin.kmp_activity.feature.orderStatus.repository.OrderRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class OrderStatusRequest {

    class GetOrderStatus(val orderId: String, val pollingInterval: Int) : Request() {
        /**
         * All request objects share one repository.
         */
        private val repository = sharedRepository

        private companion object {
            val sharedRepository = OrderRepository()
        }
        override suspend fun execute() {
            val response = repository.getOrderStatus(orderId, pollingInterval)
            // A network error becomes Failure with Message.NoConnection, and any other non-success
            // result becomes Failure with Message.None.
            val action = when (response) {
                is ApiResponse.Success -> Success(response.body)
                is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                else -> Failure(Message.None)
            }

            // The result is dispatched only after the suspend call returns, so the LOADING status
            // set for GetOrderStatus lasts until then.
            store.dispatch(action)
        }

        data class Success(
            val orderStatusResponse: OrderStatusResponse
        ) : Action

        data class Failure(override val message: Message) : ToastAction
    }


    data class FilterList(val query: String) :
        Action

    object ClearFilteredList : Action
}
