/*
 * Fetches one booking's details through the shared repository and turns the reply into an action
 * dispatched to the global store. The reducer marks the details LOADING when it sees this request,
 * and Success or Failure then settles that state.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.bookingDetails.model.BookingDetailsResponse
import com.lorralin.kmp_activity.feature.bookingDetails.response.BookingDetailsRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

/** One booking details repository, and so one HTTP client, for the detail and ticket requests; it holds no state. */
internal val sharedBookingDetailsRepository by lazy { BookingDetailsRepository() }

class BookingDetailRequest {
    class FetchBookingDetail(val itemUuId: String?) : Request() {
        data class Success(val result: BookingDetailsResponse) : Action
        data class Failure(override val message: Message) : ToastAction

        val repository = sharedBookingDetailsRepository
        override suspend fun execute() {
            // itemUuId is passed on as given, null included.
            val result: ApiResponse<*, *> = repository.getBookingDetailsResults(itemUuId)
            // NetworkError must be matched before the general Error branch, or lost connections
            // would show Message.None instead of NoConnection.
            val action = when (result) {
                is ApiResponse.Success -> Success(result.body as BookingDetailsResponse)
                is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                is ApiResponse.Error -> Failure(Message.None)
            }
            store.dispatch(action)
        }
    }
}
