package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

/**
 * Data class for searched result item.
 */
@Stable
data class SearchResultItemData(
    val header:String?,
    var searchItemList:List<SearchItem>?
)
