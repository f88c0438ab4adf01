package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RecentSearchUnits

/******
 * @title: tile with value
 * @cacheFetchRequired: to load data from cache always
 * @recentSearchItem: list of recent searches
 * @score: position to place in the recycler view
 **/
data class RecentSearchHomeMeta(
	val cacheFetchRequired : Boolean = false,
	val title : String?,
	val recentSearchItem: List<RecentSearchUnits> = ArrayList<RecentSearchUnits>(),
	val score: String?)
