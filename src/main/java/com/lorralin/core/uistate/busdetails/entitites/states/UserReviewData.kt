/*
 * Review list state: counts, immutable review rows, and optional sort and filter option lists.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

import com.belvalix.rubi.common.gems.filters.FilterData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so UserReviewData() is an empty state with no rows and null option
 * lists.
 */
data class UserReviewData(
    val totalReviewCount: Int = 0,
    val totalItemLoaded: Int = 0,
    val reviewUiItems: ImmutableList<SeatReviewScreenUiItems> = persistentListOf(),
    val sortingOptions: ImmutableList<FilterData>? = null,
    val filterByOptions: ImmutableList<FilterData>? = null,
    val finalFilterList: ImmutableList<FilterData>? = null,
    val sortBy: Int = 3,
    val filterByItems: Int = 0,
)
