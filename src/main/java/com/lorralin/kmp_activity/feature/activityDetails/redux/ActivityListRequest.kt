/*
 * Fetches a filtered activity list from the shared activity repository and turns the result into a
 * store action. FetchActivityList is a Request whose execute() calls the repository, maps the
 * ApiResponse into a nested Success or Failure, and dispatches that action to the global store,
 * where reducers pick it up. ClearActivityMetaData and SetLoadMoreAction carry no logic of their
 * own.
 */
package com.lorralin.kmp_activity.feature.activityDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.activityDetails.model.Activities
import com.lorralin.kmp_activity.feature.activityDetails.model.ActivitiesResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class ActivityListRequest {
    class FetchActivityList(
        val categoryId: Int? = null,
        val cityId: String? = null,
        val countryId: String? = null,
        val trendingActivties: Boolean = false,
        val sectionId: Int = 0,
        val offset: Int = 0
    ) : Request() {
        private val activityListService = sharedActivityRepository

        override suspend fun execute() {
            activityListService.getActivityList(
                categoryId,
                countryId,
                cityId,
                trendingActivties,
                sectionId,
                offset
            ).let {
                // NetworkError must be matched before the broader ApiResponse.Error branch, or
                // every failure would map to Message.None. A null activities list becomes an empty
                // list, so Success.activityList is never null.
                val action = when (it) {
                    is ApiResponse.Success -> {
                        //here we have the response
                        //logic for storing the data into reducer
                        Success(
                            it.body.activities ?: listOf(),
                            it.body.trendingActivities,
                            it.body
                        )
                    }

                    is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                    is ApiResponse.Error -> Failure(Message.None)
                }
                // Dispatch happens here, after the suspend call returns, so the caller never
                // receives the result directly and only sees it through the store.
                store.dispatch(action)
            }
        }

        data class Success(
            val activityList: List<Activities>,
            val trendingActivities: List<Activities>?,
            val activityResponse: ActivitiesResponse
        ) : Action

        /**
         * As a ToastAction, Failure exposes its message through the overridden property.
         */
        data class Failure(override val message: Message) : ToastAction
    }

    object ClearActivityMetaData : Action
    data class SetLoadMoreAction(val loadMore: Boolean) : Action
}
