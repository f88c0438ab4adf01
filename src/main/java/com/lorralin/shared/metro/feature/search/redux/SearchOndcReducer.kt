/*
 * Folds search and station list actions into the search slice of AppState and returns an updated
 * copy; any other action leaves the slice unchanged. Both network flows write the same status and
 * error fields, so whichever action arrives last decides the status that readers see.
 */
package com.lorralin.shared.metro.feature.search.redux

import com.lorralin.shared.metro.feature.search.model.SearchResultOndcData
import com.lorralin.shared.metro.feature.search.model.StationList
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

/**
 * Maps each station to a search row that keeps only its code and name, then sorts the rows
 * case-insensitively by name. Null names sort first, so the names "b", "A", null come out as null,
 * "A", "b". A null input list gives null, not an empty list.
 */
fun getAllBoardingStationData(popular: List<StationList>?): List<SearchResultOndcData>? {

    val searchStationList = popular?.map {
        SearchResultOndcData(
            stationCode = it.stationCode,
            stationName = it.stationName,
        )
    }?.sortedBy { it.stationName?.lowercase() }

    return searchStationList
}

fun searchReducer(action: Action, state: AppState): SearchOndcState {
    var searchState = state.metrosearch

    // Success and Failure are nested classes, not subtypes of the request, so the bare request
    // branch never catches them.
    when (action) {
        is SearchOndcRequest.FetchSearchResultData -> {
            searchState = searchState.copy(
                status = AppState.Status.LOADING,
            )
        }
        is SearchOndcRequest.FetchSearchResultData.Success -> {
            searchState = searchState.copy(
                status = AppState.Status.SUCCESS,
                searchResults = action.searchResults.response?.searchResult
            )
        }
        is SearchOndcRequest.FetchSearchResultData.Failure -> {
            // A failure keeps the earlier results, so the last good list stays in state next to
            // the error.
            searchState = searchState.copy(
                status = AppState.Status.ERROR,
                error = action.message
            )
        }

        is SearchOndcRequest.ClearFilteredList -> {
            // Clearing sets the results to null instead of the empty-list default, so readers must
            // treat both as no results.
            searchState = searchState.copy(
                status = AppState.Status.SUCCESS,
                searchResults = null
            )
        }

        /** Station List Call **/

        is SearchStationListRequest.FetchSearchStationListData -> {
            searchState = searchState.copy(
                status = AppState.Status.LOADING,
            )
        }
        is SearchStationListRequest.FetchSearchStationListData.Success -> {
            searchState = searchState.copy(
                status = AppState.Status.SUCCESS,
                boardingStation = action.searchResults,
                boardingStationOndc = getAllBoardingStationData(action.searchResults.stationList)
            )
        }
        is SearchStationListRequest.FetchSearchStationListData.Failure -> {
            searchState = searchState.copy(
                status = AppState.Status.ERROR,
                error = action.message
            )
        }

    }
    return searchState
}
