/*
 * Sends a ticket cancellation request through the shared ticket-details repository and turns the
 * API result into an action dispatched on the global store. Execute awaits the repository call. A
 * success becomes an action carrying the response body and the request's cancellation type. Any
 * error becomes a toast-bearing failure action that keeps the original request body.
 */
package com.lorralin.shared.metro.feature.cancellation.redux

import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcRequest
import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcResponse
import com.lorralin.shared.metro.feature.ticketDetails.redux.sharedTicketDetailsOndcRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

class TicketCancellationRequest {

    class FetchTicketCancellationOndc(private val requestBody: TicketCancellationOndcRequest) : Request() {


        private val ticketDetailsRepository = sharedTicketDetailsOndcRepository
        override suspend fun execute() {
            val response = ticketDetailsRepository.geTicketCancellationOndc(requestBody)

            // NetworkError is matched before the general Error branch, so connectivity failures
            // get the no-connection message instead of the error's string form.
            store.dispatch(
                when (response) {
                    is ApiResponse.Success -> {
                        // The body is cast to a nullable type, so a null body still produces
                        // Success.
                        Success(
                            response.body as TicketCancellationOndcResponse?,
                            requestBody.cancellationType
                        )
                    }

                    is ApiResponse.Error.NetworkError -> {
                        Failure(
                            Message.NoConnection,
                            requestBody
                        )
                    }

                    is ApiResponse.Error -> {
                        Failure(
                            Message.Custom(response.toString()),
                            requestBody
                        )
                    }
                }
            )
        }

        data class Success(
            val ticketCancellation: TicketCancellationOndcResponse?,
            val cancellationType: String
        ) : Action

        /**
         * requestBody defaults to null, but execute always supplies it.
         */
        data class Failure(
            override val message: Message,
            val requestBody: TicketCancellationOndcRequest? = null
        ) : ToastAction
    }
}
