/*
 * Defines the search request and the actions it produces. FetchSearchResultData runs a Solr search
 * for its query through the shared repository, maps the ApiResponse to a Success or Failure action
 * and dispatches it to the global store, where searchReducer applies it. ClearFilteredList is a
 * plain action that clears the results.
 */
package com.lorralin.kmp_activity.feature.search.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.search.model.SearchResultResponse
import com.lorralin.kmp_activity.feature.search.response.SearchRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

/** One search repository, and so one HTTP client, for all search requests; it holds no state. */
private val sharedSearchRepository by lazy { SearchRepository() }

class SearchRequest {
    class FetchSearchResultData(val query: String) : Request() {
        private val repository = sharedSearchRepository
        override suspend fun execute() {
            // NetworkError must be matched before the general Error branch, or a lost connection
            // would report Message.None. The body is cast with as, so a body of another type
            // throws ClassCastException.
            val action: Action = when (val response = repository.getSolrSearchResults(query)) {
                is ApiResponse.Success -> Success(response.body as SearchResultResponse)
                is ApiResponse.Error.NetworkError -> Failure(message = Message.NoConnection)
                is ApiResponse.Error -> Failure(message = Message.None)
            }
            // Dispatch happens after the await, so the Success or Failure action reaches the store
            // only after the response arrives.
            store.dispatch(action)
        }

        data class Success(val searchResults: SearchResultResponse) : Action

        data class Failure(override val message: Message) : ToastAction
    }

    object ClearFilteredList : Action


}
