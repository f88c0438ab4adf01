/*
 * Declares the booking confirmation actions, including a request that fetches a confirmation for
 * one item. The request calls the repository, turns the API result into a Success or Failure
 * action, and dispatches it to the global store. The reducer then applies that action to the
 * state.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.bookingConfirmation.model.BookinConfirmationResponse
import com.lorralin.kmp_activity.feature.bookingConfirmation.response.BookingConfirmationRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store

import tw.geothings.rekotlin.Action

/** One repository, and so one HTTP client, for all confirmation requests; it holds no state. */
private val sharedBookingConfirmationRepository by lazy { BookingConfirmationRepository() }

class BookingConfirmationRequest {
    /**
     * The item id is passed unchanged to the repository call.
     */
    class FetchConfirmation(private val itemUuId: String): Request() {
        data class Success(val result: BookinConfirmationResponse): Action
        data class Failure(override val message: Message): ToastAction
        private val repository = sharedBookingConfirmationRepository

        override suspend fun execute() {
           // The NetworkError branch comes before the general Error branch, so a network error
           // shows the no-connection message and any other error gets Message.None.
           val result = when(val apiResponse = repository.getBookingConfirmation(itemUuId)) {
               is ApiResponse.Success -> Success(apiResponse.body as BookinConfirmationResponse)
               is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
               is ApiResponse.Error -> Failure(Message.None)
           }
            // The result goes to the store rather than being returned, so callers see it only
            // through the state.
            store.dispatch(result)
        }

    }

    object ClearResponse: Action
    data class UpdateConfirmationResponse(val response: BookinConfirmationResponse): Action

}
