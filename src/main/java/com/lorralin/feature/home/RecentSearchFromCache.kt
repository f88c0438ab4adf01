/*
 * Reads a cached JSON list of recent searches for the given key, parses it with Gson, and
 * publishes one model to both the recent search and previously viewed UI states. An empty list
 * sets both states to errors instead. If there is no provider or no cached entry, neither state
 * changes.
 */
package com.lorralin.feature.home

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.RecentSearchHomeModel
import java.lang.reflect.Type

internal suspend fun HomeViewModel.fetchRecentSearchFromCache(recentSearchKey: String, header: String) {

    communicatorValueProvider?.getRecentSearchFromCache(recentSearchKey)?.let { searches ->
        val type: Type = object : TypeToken<List<RecentSearchUnits?>>() {}.type
        val lst: List<RecentSearchUnits> = Gson().fromJson(searches, type)
        val recentSearchUnits: MutableList<RecentSearchUnits> = lst.toMutableList()
        val recentSearchHomeModel =
            RecentSearchHomeModel(false, header, recentSearchUnits, recentSearchKey)
        // For example, a cached "[]" parses to an empty list and takes this branch, so both
        // sections show their error state together.
        if (recentSearchHomeModel.recentSearchItem == null || recentSearchHomeModel.recentSearchItem.isEmpty()) {
            recentSearchState.value =
                HomeUIState.RecentSearch(
                    GenericUIState.Error("No recent Search Item Found")
                )

            previouslyViewedState.value =
                HomeUIState.PreviouslyViewed(
                GenericUIState.Error("No previously viewed Item Found")
            )
        } else {
            recentSearchState.value =
                HomeUIState.RecentSearch(
                    GenericUIState.Success(recentSearchHomeModel)
                )
            previouslyViewedState.value =
                HomeUIState.PreviouslyViewed(
                    GenericUIState.Success(recentSearchHomeModel)
                )
        }
    }
}
