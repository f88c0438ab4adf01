/*
 * Defines the ticket-details actions and the request that loads them. FetchTicketDetailsOndcData
 * asks the shared repository for one order's details. It maps the ApiResponse to its nested
 * Success or Failure action and dispatches that to the global store, where ticketDetailsReducer
 * handles it.
 */
package com.lorralin.shared.metro.feature.ticketDetails.redux

import com.lorralin.shared.metro.feature.ticketDetails.model.TicketDetailsOndcResponse
import com.lorralin.shared.metro.feature.ticketDetails.repository.TicketDetailsOndcRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One ticket details repository, and so one HTTP client, for these requests and the ticket cancellation ones; it holds no state. */
internal val sharedTicketDetailsOndcRepository by lazy { TicketDetailsOndcRepository() }

class TicketDetailsOndcRequest {

    /**
     * Carries the tab index, direction and response that the reducer stores, swapping that
     * response's stations.
     */
    data class RefreshTabs(
        var selectedTabs: Int,
        var isOnward: Boolean,
        val ticketDetails: TicketDetailsOndcResponse
    ) : Action

    class FetchTicketDetailsOndcData(private val orderUuid: String) : Request() {
        private val repository: TicketDetailsOndcRepository = sharedTicketDetailsOndcRepository

        override suspend fun execute() {
            val response = repository.geTicketDetailsOndc(orderUuid)
            // NetworkError is checked before the general Error branch, so only connection failures
            // give Message.NoConnection and every other error gives Message.None.
            val action = when (response) {
                is ApiResponse.Success -> Success(response.body as TicketDetailsOndcResponse)
                is ApiResponse.Error.NetworkError -> Failure(message = Message.NoConnection)
                is ApiResponse.Error -> Failure(message = Message.None)
            }
            store.dispatch(action = action)
        }

        data class Success(val ticketDetails: TicketDetailsOndcResponse) : Action
        data class Failure(override val message: Message) : ToastAction
    }
}
