/*
 * Wraps the boarding station list call as a request. Its execute fetches stations for the given
 * request data and sends a Success or Failure action to the global store. The search reducer keeps
 * both the raw response and a sorted list of search rows built from it.
 */
package com.lorralin.shared.metro.feature.search.redux

import com.lorralin.shared.metro.feature.search.model.SearchStationListRequestData
import com.lorralin.shared.metro.feature.search.model.SearchStationListResponse
import com.lorralin.shared.metro.feature.search.repository.BoardingStationRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One station list repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedBoardingStationRepository by lazy { BoardingStationRepository() }

class SearchStationListRequest {
    class FetchSearchStationListData(
        private val requestData: SearchStationListRequestData
    ) : Request() {
        private val repository = sharedBoardingStationRepository

        override suspend fun execute() {
            // The network case must come before the general Error branch, which would also match
            // it. Any other error becomes a custom message built from the response's string form,
            // while the text search uses Message.None instead.
            val action = when (val response = repository.getAllBoardingPoint(requestData)) {
                is ApiResponse.Success -> FetchSearchStationListData.Success(response.body as SearchStationListResponse)
                is ApiResponse.Error.NetworkError -> Failure(
                    Message.NoConnection
                )
                is ApiResponse.Error -> Failure(Message.Custom(response.toString()))
            }
            store.dispatch(action)
        }

        data class Success(val searchResults: SearchStationListResponse) :
            Action

        data class Failure(override val message: Message) : ToastAction
    }
}
