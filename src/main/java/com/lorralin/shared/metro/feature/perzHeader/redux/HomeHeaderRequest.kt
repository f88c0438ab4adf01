/*
 * Fetches the home headers through the shared repository and turns the result into a store action.
 * A success becomes Success with the response body, a network error becomes Failure with a
 * no-connection message, and any other error becomes Failure with the error's text. The nested
 * classes are the actions that MetroHomeReducer matches.
 */
package com.lorralin.shared.metro.feature.perzHeader.redux

import com.lorralin.shared.metro.feature.perzHeader.model.HomeHeaderResponse
import com.lorralin.shared.metro.feature.perzHeader.repository.HomeHeaderRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One home header repository, and so one HTTP client, for all of these requests; it holds no state. */
private val sharedHomeHeaderRepository by lazy { HomeHeaderRepository() }

class HomeHeaderRequest {

    class FetchHomeHeaderOndc : Request() {
        val repository = sharedHomeHeaderRepository
        override suspend fun execute() {
            // The NetworkError branch must stay above the general Error branch, because when takes
            // the first matching case and would otherwise report network errors as custom text.
            when (val result = repository.getHomeHeadersResults()) {
                is ApiResponse.Success -> {
                    store.dispatch(
                        Success(result.body)
                    )
                }

                is ApiResponse.Error.NetworkError -> {
                    store.dispatch(
                        Failure(Message.NoConnection)
                    )
                }

                is ApiResponse.Error -> {
                    store.dispatch(
                        Failure(Message.Custom(result.toString()))
                    )
                }
            }
        }

        /**
         * The body may be null, and the reducer stores it as is.
         */
        data class Success(val homeHeaders: HomeHeaderResponse?): Action
        data class Failure(override val message: Message): ToastAction
        data class UpdateMetroExtraData(val metroExtraData: String): Action
    }
}
