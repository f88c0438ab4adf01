/*
 * Holds the search slice of the store: one load status and error shared by both flows, the latest
 * search rows, and the station list response with its sorted row copy. Before any action it starts
 * as loading, with empty lists.
 */
package com.lorralin.shared.metro.feature.search.redux

import com.lorralin.shared.metro.feature.search.model.SearchResultOndcData
import com.lorralin.shared.metro.feature.search.model.SearchStationListResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class SearchOndcState(
    val status: AppState.Status = AppState.Status.LOADING,
    val searchResults: List<SearchResultOndcData>? = emptyList(),
    val boardingStation: SearchStationListResponse? = null,
    val boardingStationOndc: List<SearchResultOndcData>? = emptyList(),
    val error: Message = Message.None
) : StateType
