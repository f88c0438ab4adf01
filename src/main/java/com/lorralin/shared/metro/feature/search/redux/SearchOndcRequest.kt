/*
 * Wraps the text search call as a request. Its execute runs the repository query and sends the
 * result to the global store as a Success or Failure action, which the search reducer then folds
 * into state. ClearFilteredList is a plain action that empties the results without a network call.
 */
package com.lorralin.shared.metro.feature.search.redux

import com.lorralin.shared.metro.feature.search.model.SearchResultOndcResponse
import com.lorralin.shared.metro.feature.search.repository.SearchOndcRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One search repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedSearchOndcRepository by lazy { SearchOndcRepository() }

class SearchOndcRequest {
    class FetchSearchResultData(
        private val query: String?,
        private val cityCode: String?,
        private val limit: String?
    ) : Request() {
        private val repository = sharedSearchOndcRepository

        override suspend fun execute() {
            // NetworkError must be matched before the general Error branch, which would also match
            // it. Every other error becomes a Failure carrying Message.None.
            val action = when (val response = repository.getSolrSearchResults(query, cityCode, limit)) {
                is ApiResponse.Success -> FetchSearchResultData.Success(response.body as SearchResultOndcResponse)
                is ApiResponse.Error.NetworkError -> FetchSearchResultData.Failure(
                    Message.NoConnection
                )
                is ApiResponse.Error -> FetchSearchResultData.Failure(Message.None)
            }
            store.dispatch(action)
        }

        data class Success(val searchResults: SearchResultOndcResponse) :
            Action

        data class Failure(override val message: Message) : ToastAction
    }

    object ClearFilteredList : Action
}
