/*
 * Fetches metro home data for one city and reports the outcome to the global store: execute asks
 * the shared repository for that city's data, then dispatches a Success carrying the response body
 * or a Failure whose message depends on the error type.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.MetroHomeResponse
import com.lorralin.shared.metro.feature.metroBooking.repository.MetroPerzRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One metro home repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedMetroPerzRepository by lazy { MetroPerzRepository() }

class MetroHomeRequest {


    class FetchMetroHomeData(val cityName : String) : Request() {
        /**
         * The lazy repository is built when the first FetchMetroHomeData is constructed, not when
         * execute runs, and every later instance reuses it.
         */
        private val repository = sharedMetroPerzRepository

        override suspend fun execute() {
            val response = repository.fetchHomeData(cityName)
            // The NetworkError branch must come before Error, because when stops at the first
            // matching branch.
            store.dispatch(when (response) {
                is ApiResponse.Success -> Success(response.body)
                is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                is ApiResponse.Error -> Failure(Message.None)
            })
        }

        /**
         * result is non-null here, unlike the conclude Success, so handlers can read it directly.
         */
        data class Success(val result: MetroHomeResponse): Action
        data class Failure(override val message: Message) : ToastAction
    }
}
