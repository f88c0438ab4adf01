/*
 * Defines the home personalized-data request and the actions it reports. execute asks the shared
 * repository for data, turns the response into either a parsed model or a message, and dispatches
 * that outcome to the global store. homeReducer then reads the outcome from the store.
 */
package com.lorralin.kmp_activity.feature.home.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.home.model.PersonalizedDataHelper
import com.lorralin.kmp_activity.feature.home.model.PersonalizedModel
import com.lorralin.kmp_activity.feature.home.response.HomeRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

/** One home repository, and so one HTTP client, for all home requests; it holds no state. */
private val sharedHomeRepository by lazy { HomeRepository() }

class HomeRequest {
    class FetchPersonalizedData() : Request() {
        private val repository = sharedHomeRepository
        /**
         * The result comes back only through store.dispatch, so callers see it in the state, not
         * as a return value.
         */
        override suspend fun execute() {
            when (val response = repository.getPersonalizedDataForHome()) {
                is ApiResponse.Success -> {
                    // The cast throws if a success body is not a String.
                    val bodyString = (response.body as String)
                    val m: PersonalizedModel =
                        PersonalizedDataHelper.personalizationDataDesirializer(bodyString)
                    store.dispatch(Success(m))
                }

                is ApiResponse.Error.NetworkError -> {
                    store.dispatch(Failure(Message.NoConnection))
                }

                is ApiResponse.Error -> {
                    // Any other error is reported as a custom message built from the response's
                    // toString text.
                    store.dispatch(Failure(Message.Custom(response.toString())))
                }
            }
        }

        data class Success(val activities: PersonalizedModel) : Action
        data class SuccessAsString(val string: String) : Action
        /**
         * As a ToastAction, a failure exposes its message through the overridden property.
         */
        data class Failure(override val message: Message) : ToastAction
    }
}
