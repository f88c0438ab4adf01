/*
 * Groups cities under a nullable title; the cities list is reassignable.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CityData(
    val title: String?,
    var cities: List<City>
)
