/*
 * Releases a tentative booking: execute sends the request body through the checkout repository and
 * dispatches the outcome to the global store as a Success or Failure action, so reducers receive
 * every result instead of a return value.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.checkout.repository.CheckoutRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class ReleaseBookingRequest {

    class ReleaseTentativeBooking(private val requestBody: ReleaseBookingRequestData) : Request() {
        private val repository: CheckoutRepository = CheckoutRepository()

        override suspend fun execute() {
            val result = when (val response = repository.releaseBooking(requestBody)) {
                is ApiResponse.Success ->
                    Success(response = response.body)

                is ApiResponse.Error -> {
                    // Only an HTTP error supplies its error body as the message; other error
                    // kinds, or a null body, give an empty message.
                    Failure(
                        message = when (response) {
                            is ApiResponse.Error.HttpError -> response.errorBody
                            else -> ""
                        } ?: ""
                    )
                }
            }
            store.dispatch(result)
        }

        data class Success(
            val response: Boolean
        ) : Action

        data class Failure(
            val message: String
        ) : Action

    }


}
