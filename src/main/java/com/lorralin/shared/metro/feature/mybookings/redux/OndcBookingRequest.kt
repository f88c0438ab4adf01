/*
 * Defines the request that fetches one page of bookings, along with the Success and Failure
 * actions it dispatches. Running execute calls the shared repository and maps its ApiResponse to
 * one of those actions. It then dispatches that action to the global store, where the bookings
 * reducer turns it into state.
 */
package com.lorralin.shared.metro.feature.mybookings.redux

import com.lorralin.shared.metro.feature.mybookings.model.OndcBookingResponse
import com.lorralin.shared.metro.feature.mybookings.repository.OndcBookingRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One bookings repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedOndcBookingRepository by lazy { OndcBookingRepository() }

class OndcBookingRequest {
    /**
     * With no arguments this asks for page 1 of upcoming bookings, and a null pageNumber is passed
     * to the repository unchanged.
     */
    class FetchOndcMyBookingsData(
        val pageNumber: Int? = 1,
        val status: String = "UPCOMING"
    ) : Request() {

        private val repository = sharedOndcBookingRepository

        override suspend fun execute() {
            // Branches are checked in order, so NetworkError is caught first and any other Error
            // becomes Message.None.
            val action = when (val myBookings = repository.getOndcBookingsResults(pageNumber, status)) {
                is ApiResponse.Success -> Success(myBookings = myBookings.body)
                is ApiResponse.Error.NetworkError -> Failure(message = Message.NoConnection)
                is ApiResponse.Error -> Failure(message = Message.None)
            }
            // The result reaches state only through this dispatch, because execute returns
            // nothing.
            store.dispatch(action = action)
        }

        data class Success(
            val myBookings: OndcBookingResponse
        ) : Action

        /**
         * As a ToastAction, it carries the message to show for the failure.
         */
        data class Failure(
            override val message: Message
        ) : ToastAction
    }
}
