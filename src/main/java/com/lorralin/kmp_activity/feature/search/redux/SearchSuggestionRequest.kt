/*
 * Fetches search suggestions and reports the outcome to the global store.
 * FetchSearchSuggestionData, a Request, does this in its suspending execute: it awaits the shared
 * repository, maps the ApiResponse to Success or Failure, and dispatches that single action.
 */
package com.lorralin.kmp_activity.feature.search.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.search.model.SearchSuggestionResponse
import com.lorralin.kmp_activity.feature.search.response.SolrSearchRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

/** One suggestion repository, and so one HTTP client, for all suggestion requests; it holds no state. */
private val sharedSolrSearchRepository by lazy { SolrSearchRepository() }

class SearchSuggestionRequest {

    class FetchSearchSuggestionData : Request() {

        private val solrSearchRepository: SolrSearchRepository = sharedSolrSearchRepository

        override suspend fun execute() {
            val response = solrSearchRepository.getSolrSearchSuggestions()
            // NetworkError must be matched before the broader Error branch. That way a lost
            // connection gives Message.NoConnection and every other error gives Message.None.
            store.dispatch(
                when (response) {
                    is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                    is ApiResponse.Error -> Failure(Message.None)
                    is ApiResponse.Success -> Success(response.body as SearchSuggestionResponse)
                }
            )
        }

        data class Success(val searchResults: SearchSuggestionResponse) : Action

        data class Failure(override val message: Message) : ToastAction

    }

}
