/*
 * Holds the category screen's redux slice: paged activities, combined and filtered
 * country-and-city lists, top categories, and separate statuses for the screen and the activity
 * list, both starting as LOADING. categoryReducer replaces it through copy on each handled action
 * and writes failures to error; errorMessage and isOnetimeLoad are not set there.
 */
package com.lorralin.kmp_activity.feature.categoryDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.activityDetails.model.Activities
import com.lorralin.kmp_activity.feature.activityDetails.model.Meta
import com.lorralin.kmp_activity.feature.cities.model.CountryAndCityData
import com.lorralin.kmp_activity.feature.topCategory.model.TopCategoryResponse
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class CategoryState(
    val status: AppState.Status = AppState.Status.LOADING,
    val activityList: List<Activities>? = null,
    val cityAndCountryList: List<CountryAndCityData>? = null,
    val filteredCityAndCountryList: List<CountryAndCityData>? = null,
    val categoryList: TopCategoryResponse? = null,
    val errorMessage: String? = null,
    val totalLoadedResponses: Int = 0,
    val nextOffset: Int = 0,
    val loadMoreItems: Boolean = false,
    val meta: Meta? = null,
    val activityListStatus: AppState.Status = AppState.Status.LOADING,
    val isOnetimeLoad: Boolean = false,
    val error: Message = Message.None,
) : StateType
