/*
 * Runs the create-payment-and-conclude call for a metro booking: execute wraps the request string
 * in a MetroConcludeRequest, sends it through the repository, then dispatches a Success or Failure
 * action to the global store. Network errors become a no-connection message and every other error
 * becomes Message.None.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.MetroConcludeRequest
import com.lorralin.shared.metro.feature.metroBooking.model.MetroConcludeResponse
import com.lorralin.shared.metro.feature.metroBooking.repository.MetroBookingRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

class MetroCreatePaymentAndConcludeRequest {


    class MakeCreatePaymentAndConcludeCallRequest(val requestData: String) : Request() {
        private val repository = sharedMetroBookingRepository

        override suspend fun execute() {
            val response = repository.makeCreatePaymentAndConcludeCall(MetroConcludeRequest(requestData))
            // Keep the NetworkError branch above the general Error branch: when takes the first
            // match, and a network error is also an Error, so swapping them would report every
            // failure as Message.None.
            store.dispatch(when (response) {
                is ApiResponse.Success -> Success(response.body)
                is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                is ApiResponse.Error -> Failure(Message.None)
            })
        }

        /**
         * result is nullable, so whatever handles Success must cope with a missing conclude
         * response.
         */
        data class Success(val result: MetroConcludeResponse?): Action
        data class Failure(override val message: Message) : ToastAction
    }
}
