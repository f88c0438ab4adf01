/*
 * Bundles the state a search screen shows: result items, optional input field and error data, and
 * two flags.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

/**
 * Only the result list has no default, so each caller must supply it.
 */
@Stable
data class SearchScreenDataProperties(
    val searchInputFieldData: SearchInputFieldData? = null,
    val searchResultItemData: List<SearchResultItemData>,
    val errorMessageData : ErrorMessageData? = null,
    val isSearchResultsLoading: Boolean = false,
    val isNoResultsFound: Boolean = false
)
