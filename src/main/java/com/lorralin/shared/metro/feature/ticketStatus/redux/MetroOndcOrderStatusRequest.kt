/*
 * Fetches one order's status by its UUID and turns the repository's ApiResponse into an action on
 * the global store. A Success action carries the response body, and a Failure action carries a
 * Message to show as a toast. The reducer sets LOADING when the request object itself reaches it,
 * and the action dispatched from execute ends that state.
 */
package com.lorralin.shared.metro.feature.ticketStatus.redux

import com.lorralin.shared.metro.feature.ticketStatus.model.MetroOndcOrderStatusResponse
import com.lorralin.shared.metro.feature.ticketStatus.repository.MetroOndcOrderStatusRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One order status repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedMetroOndcOrderStatusRepository by lazy { MetroOndcOrderStatusRepository() }

class MetroOndcOrderStatusRequest {
    class FetchOndcMetroOrderStatusData(
        private val orderUuid: String
    ) : Request() {
        private val repository = sharedMetroOndcOrderStatusRepository

        data class Success(
            val orderStatus: MetroOndcOrderStatusResponse
        ) : Action
        data class Failure(
            override val message: Message
        ) : ToastAction

        override suspend fun execute() {
            val action = when (val response =
                repository.getOndcMetroOrderStatus(orderUuid)) {
                is ApiResponse.Success -> {
                    Success(
                        orderStatus = response.body
                    )
                }
                is ApiResponse.Error.NetworkError -> {
                    Failure(message = Message.NoConnection)
                }
                is ApiResponse.Error -> {
                    Failure(message = Message.None)
                }
            }
            // The outcome is dispatched to the store and not returned, so callers see it only
            // through the reducer's state.
            store.dispatch(action)
        }
    }
}
