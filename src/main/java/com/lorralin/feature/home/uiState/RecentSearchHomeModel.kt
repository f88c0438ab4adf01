/*
 * Holds recent search units (empty by default) with a nullable title and score, plus a cache-fetch
 * flag that defaults to false.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RecentSearchUnits

data class RecentSearchHomeModel(
    val cacheFetchRequired:Boolean=false,
    val title: String?,
    val recentSearchItem:List<RecentSearchUnits> = ArrayList(),
    val score:String?
)
