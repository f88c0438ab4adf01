/*
 * Defines the metro search request and the redux actions that change the search state.
 * FetchMetroSearchData asks the shared repository for results, then dispatches one Success or
 * Failure action to the global store. The other actions only carry values such as reset flag,
 * ticket quantity, trip type, source, destination and city.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.CityList
import com.lorralin.shared.metro.feature.metroBooking.model.Item
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchRequestData
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchResponse
import com.lorralin.shared.metro.feature.metroBooking.repository.MetroBookingRepository
import com.lorralin.shared.metro.feature.search.model.SearchResultOndcData
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

class MetroSearchRequest {
    class FetchMetroSearchData(private val requestData: MetroSearchRequestData) :
        Request() {
        /**
         * All request instances share one repository.
         */
        private val repository = sharedMetroBookingRepository

        /**
         * Each call dispatches exactly one action. NetworkError is tested before the general Error
         * branch; otherwise a lost connection would be reported as Message.None.
         */
        override suspend fun execute() {
            val response = repository.getMetroSearchData(requestData)
            // The cast of the Success body throws if it is not a MetroSearchResponse.
            store.dispatch(
                when (response) {
                    is ApiResponse.Success -> Success(response.body as MetroSearchResponse)
                    is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                    is ApiResponse.Error -> Failure(Message.None)
                }
            )
        }

        data class Success(val result: MetroSearchResponse) : Action
        /**
         * Carries Message.NoConnection for network errors and Message.None for every other error.
         */
        data class Failure(override val message: Message) : ToastAction
    }

    data class ResetCounterAction(val reset: Boolean) : Action
    data class UpdateTicketQuantityAction(val quantity: Int) : Action
    data class UpdateSelectedOndcTripAction(val tripType: Item?) : Action
    data class UpdateSourceAction(val source: SearchResultOndcData?) : Action
    data class UpdateDestinationAction(val destination: SearchResultOndcData?) : Action
    /**
     * Holds no data, so every dispatch uses the same single instance.
     */
    object ToggleSourceDestinationAction : Action
    object ClearSearchResponse : Action
    data class UpdateSelectedCityAction(val city: CityList?) : Action
}
