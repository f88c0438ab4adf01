/*
 * Immutable sub-state for the top-category screen, holding category data, paged activity results
 * with their own loading status, and city and country lists with a filtered view. The reducer
 * replaces it only through copy(), and the defaults describe a loading state with nothing fetched.
 */
package com.lorralin.kmp_activity.feature.topCategory.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.activityDetails.model.Activities
import com.lorralin.kmp_activity.feature.activityDetails.model.Meta
import com.lorralin.kmp_activity.feature.cities.model.City
import com.lorralin.kmp_activity.feature.cities.model.CountryAndCityData
import com.lorralin.kmp_activity.feature.home.model.PerzTopCategoriesData
import com.lorralin.kmp_activity.redux.states.AppState.Status
import tw.geothings.rekotlin.StateType

/**
 * nextOffset and totalLoadedResponses default to 0 and fall back to 0 when a response omits them.
 * loadMoreItems is set by SetLoadMoreAction and cleared after each successful activity fetch.
 */
data class CityCountryState(
    val status: Status = Status.LOADING,
    val categoryResults: List<PerzTopCategoriesData>? = null,
    val categoryImageFormat:String? = null,
    val activityList: List<Activities>? = null,
    val trendingActivityList: List<Activities>? = null,
    val cityList: List<City>? = null,
    val cityAndCountryList: List<CountryAndCityData>? = null,
    val filteredCityAndCountryList: List<CountryAndCityData>? = null,
    val cityImageFormat:String? = null,
    val totalLoadedResponses: Int = 0,
    val nextOffset: Int = 0,
    val loadMoreItems: Boolean = false,
    val activityMeta:Meta? = null,
    val error: Message = Message.None,
    val activityLoadingStatus: Status = Status.LOADING
): StateType
