package com.belvalix.rubi.common.gems.filters

import androidx.compose.runtime.Stable

/**
 * The data model for a filter group item.
 *
 * @property filterText The text/label of the filter group item.
 * @property noOfSelected The number of filters selected in the group item.
 * @property isSearchEnabled Whether search is enabled for this group item.
 * @property searchHint filter search hint if search enabled.
 * @property sectionList [List] of [FilterSectionCategories].
 */
@Stable
data class FilterGroupItem(
    val filterText: String,
    val noOfSelected: Int = 0,
    val isSearchEnabled: Boolean = false,
    val searchHint: String = "",
    val sectionList: List<FilterSectionCategories>,
)
