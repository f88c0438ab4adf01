/*
 * Reduces search and suggestion actions into the search slice of AppState and turns popular
 * suggestion entries into display rows. searchReducer copies the current search state with a new
 * status, results, popular lists or error and returns that copy. getPopularRoutesData is called
 * from the suggestion success branch to build popularActivityList from the same list stored beside
 * it. A fetch action sets LOADING, and its Success or Failure action sets SUCCESS or ERROR.
 */
package com.lorralin.kmp_activity.feature.search.redux

import com.lorralin.kmp_activity.feature.search.model.Popular
import com.lorralin.kmp_activity.feature.search.model.SearchResultsData
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

/**
 * Maps each Popular entry to one SearchResultsData in input order, so the output matches the input
 * in size and an empty input gives an empty list. The activity count becomes a string, or null
 * when it is missing.
 */
fun getPopularRoutesData(popular: List<Popular>): MutableList<SearchResultsData> {
    val popularRoutes = mutableListOf<SearchResultsData>()
    for (D in popular) {
        // Any type other than "COUNTRY" or "CITY" also fills activityID with activityId.
        val popularRoutesData = when (D.locationType) {
            "COUNTRY" -> {
                // A country item is shown as its parent location, typed "STATE", with the parent
                // id as locationID. A null parent gives a null id.
                SearchResultsData(
                    activityName = D.parentLocationName,
                    image = D.image,
                    activityCount = D.numberOfActivities?.toString(),
                    locationID = D.parentLocation?.toLong(),
                    locationType = "STATE",
                    location = D.parentLocationName,
                    countryID = D.parentLocation?.toString(),
                    countryName = D.parentLocationName,
                    image_format = D.imageFormat
                )
            }

            "CITY" -> {
                // City rows keep the entry's own ID and Name but pass no activityID.
                SearchResultsData(
                    activityName = D.activityName,
                    image = D.image,
                    activityCount = D.numberOfActivities?.toString(),
                    locationID = D.ID,
                    locationType = D.locationType,
                    location = D.Name,
                    countryID = D.parentLocation?.toString(),
                    countryName = D.parentLocationName,
                    image_format = D.imageFormat

                )
            }

            else -> {
                SearchResultsData(
                    activityName = D.activityName,
                    image = D.image,
                    activityCount = D.numberOfActivities?.toString(),
                    locationID = D.ID,
                    activityID = D.activityId?.toString(),
                    locationType = D.locationType,
                    location = D.Name,
                    countryID = D.parentLocation?.toString(),
                    countryName = D.parentLocationName,
                    image_format = D.imageFormat

                )
            }
        }
        // The list is built one entry at a time with no filtering, so duplicate entries stay
        // duplicated.
        popularRoutes.add(popularRoutesData)
    }
    return popularRoutes
}

/**
 * Each branch replaces search with a copy, so the earlier state object is never changed in place;
 * any action not listed here returns state.search as it was.
 */
fun searchReducer(action: Action, state: AppState): SearchState {
    var search = state.search
    when (action) {
        is SearchRequest.FetchSearchResultData -> {
            // Starting a search only changes status, so the last results stay in state until
            // Success replaces them.
            search = search.copy(status = AppState.Status.LOADING)
        }

        is SearchRequest.FetchSearchResultData.Success -> {
            // Results are read from response.searchResultData; error is not reset here, so a
            // message from an earlier failure stays in state.
            search =
                search.copy(
                    status = AppState.Status.SUCCESS,
                    searchResults = action.searchResults.response.searchResultData
                )
        }

        is SearchRequest.FetchSearchResultData.Failure -> {
            // Earlier searchResults are kept on failure; only status and error change.
            search = search.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is SearchSuggestionRequest.FetchSearchSuggestionData -> {
            // Searches and suggestions share one status field, so whichever of their actions
            // arrives last decides it.
            search = search.copy(status = AppState.Status.LOADING)
        }

        is SearchSuggestionRequest.FetchSearchSuggestionData.Success -> {
            // popularActivityList and popularList are both set from the same list, so they always match in
            // size and order.
            search =
                search.copy(
                    status = AppState.Status.SUCCESS,
                    popularActivityList = getPopularRoutesData(action.searchResults.popular),
                    popularList = action.searchResults.popular
                )
        }

        is SearchSuggestionRequest.FetchSearchSuggestionData.Failure -> {
            // As with search failure, the popular lists from the last success are kept.
            search = search.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is SearchRequest.ClearFilteredList -> {
            // Only searchResults is cleared; popularList and popularActivityList stay for the suggestion
            // view.
            search = search.copy(status = AppState.Status.SUCCESS, searchResults = null)
        }

        else -> {}
    }
    return search
}
