/*
 * Defines redux actions for the city list: a request that fetches cities and reports the outcome,
 * plus filter and clear actions. FetchCityListData.execute awaits the repository, maps its
 * ApiResponse to Success or a toast Failure, then dispatches that action to the shared store.
 */
package com.lorralin.kmp_activity.feature.cities.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.cities.model.CityListResponse
import com.lorralin.kmp_activity.feature.cities.repository.CityDataRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class CityDataRequest {
    /**
     * A null countryId is passed to the repository unchanged.
     */
    class FetchCityListData(private val countryId: String? = null) : Request() {

        /**
         * Each request instance creates its own repository.
         */
        private val repository: CityDataRepository = CityDataRepository()

        data class Failure(override val message: Message) : ToastAction

        data class Success(val cityListResponse: CityListResponse) : Action

        override suspend fun execute() {
            val cityDataResponse = repository.getCityDataList(countryId)
            val action = when (cityDataResponse) {
                is ApiResponse.Success -> Success(cityDataResponse.body as CityListResponse)
                is ApiResponse.Error -> when (cityDataResponse) {
                    // Only a network error gets its own message; every other error is reported without one
                    is ApiResponse.Error.NetworkError -> Failure(message = Message.NoConnection)
                    else -> Failure(message = Message.None)
                }
            }
            // Exactly one action is dispatched per execute, after the suspend fetch returns.
            store.dispatch(action)
        }
    }

    data class FilterList(val query: String) : Action

    object ClearFilteredList : Action
}
