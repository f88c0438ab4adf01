/*
 * Folds activity-list, city-list and top-category actions into the category slice of the app
 * state, and returns the slice unchanged for any other action. SetLoadMoreAction sets a flag
 * before a fetch that decides whether arriving activities are appended or replace the list, and
 * the reducer clears that flag on success. City responses become distinct countries followed by
 * cities, which FilterList searches and ClearFilteredList resets.
 */
package com.lorralin.kmp_activity.feature.categoryDetails.redux

import com.lorralin.kmp_activity.feature.activityDetails.model.Activities
import com.lorralin.kmp_activity.feature.activityDetails.redux.ActivityListRequest
import com.lorralin.kmp_activity.feature.cities.model.CityData
import com.lorralin.kmp_activity.feature.cities.model.CityListResponse
import com.lorralin.kmp_activity.feature.cities.model.CountryAndCityData
import com.lorralin.kmp_activity.feature.cities.model.CountryData
import com.lorralin.kmp_activity.feature.cities.redux.CityDataRequest
import com.lorralin.kmp_activity.feature.home.model.PerzTopCategoriesData
import com.lorralin.kmp_activity.feature.topCategory.redux.TopCategoryRequest
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

fun categoryReducer(action: Action, state: AppState): CategoryState {
    var newState = state.category
    when (action) {
        is ActivityListRequest.FetchActivityList -> {
            // A load-more fetch keeps the current status, and only a fresh fetch sets LOADING.
            if (!newState.loadMoreItems)
                newState = newState.copy(status = AppState.Status.LOADING)

        }

        is ActivityListRequest.SetLoadMoreAction -> {
            newState =
                newState.copy(loadMoreItems = action.loadMore)
        }

        is ActivityListRequest.FetchActivityList.Success -> {
            // Items are merged using the flag as it stood before this action, then the flag is
            // reset, so the next fetch replaces the list unless load-more is requested again;
            // missing counts or offsets become 0.
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                activityList = getActivityList(
                    newState.loadMoreItems,
                    newState.activityList ?: emptyList(),
                    action.activityList
                ),
                totalLoadedResponses = action.activityResponse.totalCount?.toInt() ?: 0,
                nextOffset = action.activityResponse.nextOffSet?.toInt() ?: 0,
                loadMoreItems = false,
                meta = action.activityResponse.meta,
                activityListStatus = AppState.Status.SUCCESS
            )

        }

        is ActivityListRequest.FetchActivityList.Failure -> {
            // Only activityListStatus records the failure, and the existing list and load-more
            // flag are left as they were.
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                activityListStatus = AppState.Status.ERROR,
                error = action.message
            )
        }

        is CityDataRequest.FetchCityListData -> {
            newState = newState.copy(status = AppState.Status.LOADING)
        }

        is CityDataRequest.FetchCityListData.Success -> {
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                cityAndCountryList = getCityCountryData(action.cityListResponse)
            )
        }

        is CityDataRequest.FetchCityListData.Failure -> {
            newState =
                newState.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is CityDataRequest.FilterList -> {
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                filteredCityAndCountryList = newState.cityAndCountryList?.filter {
                    it.name.lowercase()
                        .contains(action.query.lowercase()) || ((it is CityData) && (it.country.lowercase()
                        .contains(action.query.lowercase())))
                }
            )
        }

        is CityDataRequest.ClearFilteredList -> {
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                filteredCityAndCountryList = null
            )
        }

        is TopCategoryRequest.FetchTopCategoryResultData.Success -> {
            // Add the "All" category to the start of the list
            val updatedCategories = action.topCategoryResults.categories?.toMutableList()
            // If the response has no categories, the list stays null and no "All" entry is added.
            updatedCategories?.add(0, PerzTopCategoriesData("All", "0"))
            newState = newState.copy(
                status = AppState.Status.SUCCESS,
                categoryList = action.topCategoryResults.copy(categories = updatedCategories)
            )
        }

        else -> {}
    }
    return newState
}

fun getActivityList(
    loadMore: Boolean,
    oldList: List<Activities>,
    activityList: List<Activities>
): List<Activities> {
    // For example, 20 old items and 10 new items give 30 with load-more on, and only the 10 new
    // items with it off.
    return if (loadMore) oldList + activityList else activityList
}

fun getCityCountryData(cityListResponse: CityListResponse): List<CountryAndCityData> {
    return cityListResponse.cities?.map {
        CityData(
            cityid = it.id,
            cityName = it.name,
            countryId = it.countryId,
            country = it.country
        )
    }?.run {
        // One CountryData per distinct country name, using the countryId of the first city with
        // that name; cities A(X), B(X), C(Y) give [X, Y, A, B, C], and a null city list gives an
        // empty list.
        val countryData = distinctBy { it.country }.map { data ->
            CountryData(countryId = data.countryId, countryName = data.country)
        }
        countryData + this
    } ?: emptyList()
}
