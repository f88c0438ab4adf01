/*
 * Redux actions for the top-category feature. ClearFilteredList is a payload-free signal.
 * FetchTopCategoryResultData is a request whose execute asks the shared repository for categories,
 * optionally filtered by city and country. It then dispatches either Success with the decoded body
 * or Failure with a Message to the global store.
 */
package com.lorralin.kmp_activity.feature.topCategory.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.topCategory.model.TopCategoryResponse
import com.lorralin.kmp_activity.feature.topCategory.repository.TopCategoryRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class TopCategoryRequest {
    
    object ClearFilteredList:Action

    class FetchTopCategoryResultData(
        private val cityId: String? = null,
        private val countryId: String? = null,

        ):Request(){
        /**
         * All requests share one repository, and so one HTTP client built through the
         * repository's default argument.
         */
        private val repository = sharedRepository

        companion object {
            /**
             * The lazy block runs on first access from any instance and is synchronized by
             * default, so two concurrent first requests still get one repository.
             */
            private val sharedRepository by lazy { TopCategoryRepository() }
        }
        data class Success(val topCategoryResults: TopCategoryResponse):Action
        data class Failure(override val message: Message):ToastAction

        /**
         * Cancellation rethrown by the repository escapes from here without dispatching anything.
         */
        override suspend fun execute() {
            store.dispatch(
                when (val response = repository.getTopCategoriesResults(cityId  = cityId, countryId = countryId)) {
                    is ApiResponse.Success -> {
                        Success(topCategoryResults = response.body)
                    }

                    is ApiResponse.Error.NetworkError -> {
                        // Only a NetworkError is shown as NoConnection; the repository's offline
                        // text is dropped.
                        Failure(message = Message.NoConnection)
                    }

                    else -> {
                        // HTTP, serialization and generic errors all end up here, collapsed to
                        // Message.None, so their codes and messages never reach the store.
                        Failure(message = Message.None)
                    }
                }
            )
        }


    }

}
