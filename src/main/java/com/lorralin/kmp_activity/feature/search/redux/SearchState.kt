/*
 * Holds the search screen's Redux state as an immutable data class; by default it starts in
 * LOADING with no popular list and no error.
 */
package com.lorralin.kmp_activity.feature.search.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.search.model.Popular
import com.lorralin.kmp_activity.feature.search.model.SearchResultsData
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class SearchState(
    val status: AppState.Status = AppState.Status.LOADING,
    val searchResults: List<SearchResultsData>? = emptyList(),
    val popularActivityList: List<SearchResultsData>? = null,
    val popularList: List<Popular> = emptyList(),
    val error: Message = Message.None
): StateType
