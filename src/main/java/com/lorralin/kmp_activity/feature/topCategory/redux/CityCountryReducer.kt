/*
 * Computes the next top-category sub-state from the current app state and an incoming action. It
 * covers three data sets: the category list, the paged activity list and the searchable city and
 * country list. The function starts from state.topcategory and, for each matched action, replaces
 * it with a modified copy before returning it. Actions that match no branch leave the sub-state
 * unchanged. Paging depends on call order: SetLoadMoreAction must set loadMoreItems before
 * FetchActivityList and its Success arrive, because the flag decides whether a loading status is
 * shown and is passed to getActivityList.
 */
package com.lorralin.kmp_activity.feature.topCategory.redux

import com.lorralin.kmp_activity.feature.categoryDetails.redux.getActivityList
import com.lorralin.kmp_activity.feature.categoryDetails.redux.getCityCountryData
import com.lorralin.kmp_activity.feature.activityDetails.redux.ActivityListRequest
import com.lorralin.kmp_activity.feature.cities.model.CityData
import com.lorralin.kmp_activity.feature.cities.redux.CityDataRequest
import com.lorralin.kmp_activity.feature.home.model.PerzTopCategoriesData
import com.lorralin.kmp_activity.redux.states.AppState
import com.lorralin.kmp_activity.redux.states.AppState.Status
import tw.geothings.rekotlin.Action

fun CityCountryReducer(action: Action, state: AppState): CityCountryState {
    // Each branch rebinds this to a copy, so fields not named in copy() keep their previous
    // values.
    var subState: CityCountryState = state.topcategory

    when (action) {
        is TopCategoryRequest.FetchTopCategoryResultData -> {
            subState = subState.copy(
                status = Status.LOADING,
            )
        }

        is TopCategoryRequest.FetchTopCategoryResultData.Success -> {
            val categories = action.topCategoryResults.categories?.toMutableList()
            // Prepends a synthetic "All" entry with id "0" at index 0, so [Food, Art] becomes
            // [All, Food, Art]. If the response has no categories, the list stays null and no
            // entry is added.
            categories?.add(0, PerzTopCategoriesData("All", "0"))
            subState = subState.copy(
                status = Status.SUCCESS,
                categoryResults = categories,
                categoryImageFormat = action.topCategoryResults.imageFormat
            )
        }

        is TopCategoryRequest.FetchTopCategoryResultData.Failure -> {
            subState = subState.copy(
                status = Status.ERROR, error = action.message
            )
        }

        is ActivityListRequest.FetchActivityList -> {
            // During a load-more request the status fields are left untouched. Only a fresh fetch
            // marks activityLoadingStatus as LOADING.
            if (!subState.loadMoreItems) {
                subState = subState.copy(
                    status = Status.SUCCESS,
                    activityLoadingStatus = Status.LOADING
                )
            }
        }

        is ActivityListRequest.SetLoadMoreAction -> {
            subState = subState.copy(
                loadMoreItems = action.loadMore
            )
        }

        is ActivityListRequest.FetchActivityList.Success -> {
            // Passes the load-more flag, the previous list (empty when null) and the new page to
            // getActivityList. It then resets loadMoreItems to false, so the next fetch is a fresh
            // one unless the flag is set again. A missing totalCount or nextOffSet becomes 0.
            subState = subState.copy(
                status = Status.SUCCESS,
                activityList = getActivityList(
                    subState.loadMoreItems, subState.activityList ?: emptyList(), action.activityList
                ),
                trendingActivityList = action.trendingActivities,
                totalLoadedResponses = action.activityResponse.totalCount?.toInt() ?: 0,
                nextOffset = action.activityResponse.nextOffSet?.toInt() ?: 0,
                loadMoreItems = false,
                activityMeta = action.activityResponse.meta,
                activityLoadingStatus = Status.SUCCESS
            )
        }

        is ActivityListRequest.ClearActivityMetaData -> {
            subState = subState.copy(
                activityMeta = null
            )
        }

        is ActivityListRequest.FetchActivityList.Failure -> {
            // Keeps the overall status at SUCCESS so the other data stays usable; only
            // activityLoadingStatus reports the error.
            subState = subState.copy(
                status = Status.SUCCESS,
                error = action.message,
                activityLoadingStatus = Status.ERROR
            )
        }

        is CityDataRequest.FetchCityListData -> {
            subState = subState.copy(
                status = Status.LOADING,
            )
        }

        is CityDataRequest.FetchCityListData.Success -> {
            subState = subState.copy(
                status = Status.SUCCESS,
                cityList = action.cityListResponse.cities,
                cityAndCountryList = getCityCountryData(action.cityListResponse),
                cityImageFormat = action.cityListResponse.imageFormat
            )
        }

        is CityDataRequest.FetchCityListData.Failure -> {
            subState = subState.copy(
                status = Status.ERROR, error = action.message
            )
        }

        is CityDataRequest.FilterList -> {
            subState = subState.copy(
                status = Status.SUCCESS,
                filteredCityAndCountryList = subState.cityAndCountryList?.filter {
                    // Case-insensitive substring match on the name, plus the country for CityData
                    // entries. For example, query "par" keeps an entry named "Paris". An empty
                    // query keeps every entry, and a null source list gives a null filtered list.
                    it.name.lowercase().contains(action.query.lowercase()) || ((it is CityData) &&
                            it.country.lowercase().contains(action.query.lowercase()))
                }
            )
        }

        is CityDataRequest.ClearFilteredList -> {
            // Resets the filtered list to null, the same value it holds before any filter has been
            // applied.
            subState = subState.copy(
                status = Status.SUCCESS,
                filteredCityAndCountryList = null
            )
        }

    }

    return subState
}
