/*
 * Fetches the metro city list and reports the outcome to the global store as actions.
 * FetchMetroCities calls the repository in execute(). It dispatches Success with the returned
 * cities, or Failure with a Message: NoConnection for network errors, otherwise the error's text.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.CitiesResponseData
import com.lorralin.shared.metro.feature.metroBooking.repository.MetroCityRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One metro city repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedMetroCityRepository by lazy { MetroCityRepository() }

/**
 * Only a namespace that groups the request with its result actions.
 */
class MetroCityRequest {


    class FetchMetroCities : Request() {
        private val repository = sharedMetroCityRepository
        override suspend fun execute() {
            // NetworkError is tested before the wider ApiResponse.Error, so a lost connection
            // yields NoConnection rather than the generic text.
            when (val result = repository.getMetroCityData()) {
                is ApiResponse.Success -> store.dispatch(
                    Success(
                        result = result.body
                    )
                )

                is ApiResponse.Error.NetworkError -> {
                    store.dispatch(Failure(message = Message.NoConnection))
                }

                is ApiResponse.Error -> {
                    // Any other error becomes a Custom message built from the error's toString().
                    store.dispatch(Failure(message = Message.Custom(result.toString())))
                }
            }
        }

        data class Success(
            val result: CitiesResponseData
        ) : Action

        /**
         * Being a ToastAction, this failure carries a user-facing Message.
         */
        data class Failure(
            override val message: Message
        ) : ToastAction

    }
}
